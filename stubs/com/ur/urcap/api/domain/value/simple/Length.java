/* Stand-in for the URCap API: the unit of a length; poses here hold metres. */
package com.ur.urcap.api.domain.value.simple;

public interface Length {
  /**
   * Only M here; the URCap API's Length.Unit also has MM.
   */
  enum Unit { M }
}
