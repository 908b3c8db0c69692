/* Stand-in for PolyScope's robot log: a message the controller sends. */
package com.ur.log.logentry.robotmessage;

import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.view.constants.comm.RobotMessageType;

public class RobotMessage {
  public final RobotMessageType type;
  public final ErrorCode errorCode;

  public RobotMessage(RobotMessageType type, ErrorCode errorCode) {
    this.type = type;
    this.errorCode = errorCode;
  }
}
