/* Stand-in for PolyScope's monitor: the arm's joint positions in radians. */
package com.ur.monitor.model;

import com.ur.monitor.StreamedModel;

public class Arm implements StreamedModel {
  private final JointsPosition actualJointsPosition;

  public Arm(double[] radians) {
    actualJointsPosition = new JointsPosition(radians.clone());
  }

  public JointsPosition getActualJointsPosition() {
    return actualJointsPosition;
  }

  public static class JointsPosition {
    private final double[] radians;

    JointsPosition(double[] radians) {
      this.radians = radians;
    }

    public double getJoint(int jointNumber) {
      return radians[jointNumber];
    }
  }
}
