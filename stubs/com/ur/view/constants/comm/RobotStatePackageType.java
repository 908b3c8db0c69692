/* Stand-in for PolyScope's view constants: the kinds of package in a robot state message. */
package com.ur.view.constants.comm;

public enum RobotStatePackageType {
  SINGULARITY_INFO
}
