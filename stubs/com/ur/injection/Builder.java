/* Stand-in for PolyScope's injection API: hands a plug-in the instances PolyScope built. */
package com.ur.injection;

public interface Builder {
  <T> T get(Class<T> type);
}
