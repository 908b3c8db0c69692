/* Stand-in for PolyScope's robot configuration: each joint turns from -360 to +360 degrees. */
package com.ur.polyscope.robot.configuration.joint;

import com.ur.monitor.model.JointType;

public class JointPositionRangeProvider {
  private static final double RANGE = Math.toRadians(360);

  /** In radians. */
  public double getMinimumCombinedPosition(JointType jointType) {
    return -RANGE;
  }

  /** In radians. */
  public double getMaximumCombinedPosition(JointType jointType) {
    return RANGE;
  }
}
