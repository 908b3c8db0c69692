/* Stand-in for the URCap API: the installation's features. */
package com.ur.urcap.api.domain.feature;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.services.RobotInstallationSite;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

public class FeatureModel {
  private final Installation installation;

  @Inject
  public FeatureModel(RobotInstallationSite robotInstallationSite) {
    installation = robotInstallationSite.getInstallation();
  }

  public Feature getBaseFeature() {
    return installation.base;
  }

  public Feature getToolFeature() {
    return installation.tool;
  }

  public Collection<Feature> getGeomFeatures() {
    return new ArrayList<>(installation.geomFeatures);
  }
}
