/* Stand-in for the URCap API: the unit of an angle; poses here hold radians. */
package com.ur.urcap.api.domain.value.simple;

public interface Angle {
  /**
   * Only RAD here; the URCap API's Angle.Unit also has DEG.
   */
  enum Unit { RAD }
}
