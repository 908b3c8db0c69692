/*
 * Reports the display name of the TCP selected in the robot installation. It fetches the
 * installation's settings component again on each call, so later installation changes are
 * reflected.
 */
package com.ur.polyscope.freedrive.internal.feature;

import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.tcp.SelectedTCPSettings;

import javax.inject.Inject;

public class InstallationTcpHelper {
    private RobotInstallationSite robotInstallationSite;

    @Inject
    public InstallationTcpHelper(RobotInstallationSite robotInstallationSite) {
        this.robotInstallationSite = robotInstallationSite;
    }

    public String getTCP(){
        SelectedTCPSettings selectedTCPSettings = robotInstallationSite.getInstallation()
                .getComponent(SelectedTCPSettings.class);

        if (selectedTCPSettings!=null){
            return selectedTCPSettings.getSelectedTCP().getDisplayName();
        }

        // Fallback text for an installation with no selected-TCP settings component; unlike the
        // freedrive UI strings, it is not taken from a resource bundle.
        return "NOT SET";
    }
}
