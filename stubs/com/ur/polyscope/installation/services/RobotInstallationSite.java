/* Stand-in for PolyScope's installation service: the installation loaded on the robot. */
package com.ur.polyscope.installation.services;

import com.ur.polyscope.installation.Installation;

import javax.inject.Singleton;

@Singleton
public class RobotInstallationSite {
  private final Installation installation = new Installation();

  public Installation getInstallation() {
    return installation;
  }
}
