/*
 * Three levels of closeness to a singularity, chosen with hysteresis by SingularityStateHolder.
 */
package com.ur.polyscope.freedrive.internal;

public enum SingularityState {
  NEAR_SINGULARITY,
  IN_SINGULARITY,
  INACTIVE;
}
