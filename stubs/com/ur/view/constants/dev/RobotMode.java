/* Stand-in for PolyScope's view constants: the robot's modes. */
package com.ur.view.constants.dev;

public enum RobotMode {
  POWER_OFF, IDLE, BACKDRIVE, RUNNING
}
