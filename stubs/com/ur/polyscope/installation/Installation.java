/* Stand-in for PolyScope's installation: its features, Base at the origin and Tool, and its components by type. */
package com.ur.polyscope.installation;

import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.urcap.api.domain.value.Pose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Installation {
  public final SpatialFeature base = new SpatialFeature("Base", new Pose(0, 0, 0, 0, 0, 0));
  public final SpatialFeature tool = new SpatialFeature("Tool", new Pose(0, 0, 0, 0, 0, 0));
  public final List<SpatialFeature> geomFeatures = new ArrayList<>();
  private final Map<Class<?>, Object> components = new HashMap<>();

  public <T> T getComponent(Class<T> type) {
    return type.cast(components.get(type));
  }

  public <T> void setComponent(Class<T> type, T component) {
    components.put(type, component);
  }
}
