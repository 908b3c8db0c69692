/* Stand-in for PolyScope's link to the robot controller: who hears that the connection changed. */
package com.ur.polyscope.controllerinterface;

public interface ControllerConnectionListener {
  void connectedToController();

  void disconnectedFromController();

  void failedToSendMessage(String message);
}
