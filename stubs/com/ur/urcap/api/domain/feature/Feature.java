/* Stand-in for the URCap API: a feature of the installation. */
package com.ur.urcap.api.domain.feature;

import com.ur.urcap.api.domain.value.Pose;

public interface Feature {
  String getName();

  Pose getPose();
}
