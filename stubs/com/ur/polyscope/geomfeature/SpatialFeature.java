/* Stand-in for PolyScope's geometric features: a feature of the installation, with no pose while undefined. */
package com.ur.polyscope.geomfeature;

import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.value.Pose;

public class SpatialFeature implements Feature {
  private final String name;
  private final Pose pose;

  public SpatialFeature(String name, Pose pose) {
    this.name = name;
    this.pose = pose;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Pose getPose() {
    return pose;
  }

  public boolean isDefined() {
    return pose != null;
  }

  /** The stand-in installation places every feature directly under Base. */
  public boolean isFirstLevelFeature() {
    return true;
  }

  @Override
  public String toString() {
    return name;
  }
}
