/* Stand-in for PolyScope's com.ur.lang utilities. */
package com.ur.lang;

import java.util.Arrays;

public final class EqualsUtil {
  private EqualsUtil() {
  }

  public static boolean equalsOneOf(Object value, Object... candidates) {
    return Arrays.asList(candidates).contains(value);
  }
}
