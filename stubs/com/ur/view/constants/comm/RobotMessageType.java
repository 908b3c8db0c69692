/* Stand-in for PolyScope's view constants: the kinds of message the controller sends. */
package com.ur.view.constants.comm;

public enum RobotMessageType {
  SAFETY_MODE, ERROR_CODE
}
