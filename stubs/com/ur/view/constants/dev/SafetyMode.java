/* Stand-in for PolyScope's view constants: the safety system's modes. */
package com.ur.view.constants.dev;

public enum SafetyMode {
  NORMAL, REDUCED, RECOVERY, VALIDATE_JOINT_ID, PROTECTIVE_STOP
}
