/* Stand-in for PolyScope's view constants: the controller's control modes; TEACH is freedrive. */
package com.ur.view.constants.runtime;

public enum ControlMode {
  POSITION, TEACH
}
