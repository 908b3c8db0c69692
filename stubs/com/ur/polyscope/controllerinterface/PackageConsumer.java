/* Stand-in for PolyScope's link to the robot controller: the sizes of the values in a package. */
package com.ur.polyscope.controllerinterface;

public interface PackageConsumer {
  final class NumberOf {
    private NumberOf() {
    }

    public static int doubles(int count) {
      return count * Double.BYTES;
    }
  }
}
