/* Stand-in for PolyScope's monitor: the robot's modes as the controller reports them. */
package com.ur.monitor.model;

import com.ur.monitor.StreamedModel;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

public class RobotMode implements StreamedModel {
  private final com.ur.view.constants.dev.RobotMode robotMode;
  private final SafetyMode safetyMode;
  private final ControlMode controlMode;
  private final boolean programRunning;

  public RobotMode(com.ur.view.constants.dev.RobotMode robotMode, SafetyMode safetyMode, ControlMode controlMode, boolean programRunning) {
    this.robotMode = robotMode;
    this.safetyMode = safetyMode;
    this.controlMode = controlMode;
    this.programRunning = programRunning;
  }

  public com.ur.view.constants.dev.RobotMode getRobotMode() {
    return robotMode;
  }

  public SafetyMode getSafetyMode() {
    return safetyMode;
  }

  public ControlMode getControlMode() {
    return controlMode;
  }

  public boolean isProgramRunning() {
    return programRunning;
  }
}
