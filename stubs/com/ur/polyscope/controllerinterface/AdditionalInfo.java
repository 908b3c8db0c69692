/* Stand-in for PolyScope's link to the robot controller: the additional info package of each state message. */
package com.ur.polyscope.controllerinterface;

public class AdditionalInfo {
}
