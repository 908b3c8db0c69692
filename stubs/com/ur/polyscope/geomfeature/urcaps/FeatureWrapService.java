/* Stand-in for PolyScope's geometric features as URCap API features; the stand-in SpatialFeature is its own wrapper. */
package com.ur.polyscope.geomfeature.urcaps;

import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.urcap.api.domain.feature.Feature;

public class FeatureWrapService {
  public Feature wrapFeature(SpatialFeature feature) {
    return feature;
  }

  public SpatialFeature unwrapFeature(Feature feature) {
    return (SpatialFeature) feature;
  }
}
