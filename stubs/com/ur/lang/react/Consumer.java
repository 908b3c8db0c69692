/* Stand-in for PolyScope's reactive streams: what a Recipe hands its values to. */
package com.ur.lang.react;

public interface Consumer<T> {
  void accept(T value);
}
