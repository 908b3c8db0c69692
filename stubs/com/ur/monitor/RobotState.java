/* Stand-in for PolyScope's monitor: the robot state that package consumers are initialized with. */
package com.ur.monitor;

public class RobotState {
}
