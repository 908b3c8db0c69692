/* Stand-in for PolyScope's monitor: the arm's six joints. */
package com.ur.monitor.model;

public enum JointType {
  BASE, SHOULDER, ELBOW, WRIST1, WRIST2, WRIST3;

  public static JointType fromJointNumber(int jointNumber) {
    return values()[jointNumber];
  }

  public int getJointNumber() {
    return ordinal();
  }
}
