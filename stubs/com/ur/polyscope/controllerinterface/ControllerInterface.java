/* Stand-in for PolyScope's link to the robot controller. */
package com.ur.polyscope.controllerinterface;

public interface ControllerInterface {
  void runScript(String script);
}
