/* Stand-in for the robot controller (a device): holds the robot's state, streams it to PolyScope and prints the URScript it is sent. */
package com.ur.polyscope;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.AdditionalInfo;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RobotController implements ControllerInterface {
  com.ur.view.constants.dev.RobotMode robotMode = com.ur.view.constants.dev.RobotMode.POWER_OFF;
  SafetyMode safetyMode = SafetyMode.NORMAL;
  ControlMode controlMode = ControlMode.POSITION;
  boolean programRunning;
  double[] joints = new double[6];

  private final RobotModes robotModes;
  private final AdditionalInfos additionalInfos;
  private final Arms arms;

  @Inject
  public RobotController(RobotModes robotModes, AdditionalInfos additionalInfos, Arms arms) {
    this.robotModes = robotModes;
    this.additionalInfos = additionalInfos;
    this.arms = arms;
  }

  /** Sends the state as the controller does in each state message: the robot mode, then the additional info. */
  void emitState() {
    robotModes.get().next(new RobotMode(robotMode, safetyMode, controlMode, programRunning));
    additionalInfos.get().next(new AdditionalInfo());
  }

  void emitJoints() {
    arms.get().next(new Arm(joints));
  }

  @Override
  public void runScript(String script) {
    for (String line : script.split("\n")) {
      System.out.println("controller: " + line);
      if (line.trim().startsWith("set freedrive mode ")) {
        controlMode = line.trim().endsWith("True") ? ControlMode.TEACH : ControlMode.POSITION;
        emitState();
      }
    }
  }

  @Singleton
  @Source(RobotMode.class)
  public static class RobotModes extends ModelSource<RobotMode> {
  }

  @Singleton
  @Source(AdditionalInfo.class)
  public static class AdditionalInfos extends ModelSource<AdditionalInfo> {
  }

  @Singleton
  @Source(Arm.class)
  public static class Arms extends ModelSource<Arm> {
  }
}
