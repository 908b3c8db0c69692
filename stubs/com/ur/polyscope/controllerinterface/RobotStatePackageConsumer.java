/* Stand-in for PolyScope's link to the robot controller: reads one kind of package of the robot state message. */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

public interface RobotStatePackageConsumer {
  void initialize(RobotState robotState);

  RobotStatePackageType getPackageType();

  /** Reads the package's bytes and returns how many it read. */
  int consume(DataInput stream, int messageLength) throws IOException;
}
