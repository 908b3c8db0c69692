/* Stand-in for PolyScope's robot log: who hears the controller's messages. */
package com.ur.log.logentry.robotmessage;

public interface RobotMessageListener {
  void handleRobotMessage(RobotMessage robotMessage);
}
