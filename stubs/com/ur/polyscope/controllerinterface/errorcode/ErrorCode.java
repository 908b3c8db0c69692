/* Stand-in for PolyScope's controller error codes. */
package com.ur.polyscope.controllerinterface.errorcode;

public enum ErrorCode {
  NO_ERROR, JOINT_POSITION_LIMIT_PROTECTIVE_STOP, SAFETY_LIMIT_VIOLATION
}
