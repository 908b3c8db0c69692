package com.ur.polyscope.freedrive.swing.driver;

import com.ur.polyscope.freedrive.FreedrivePanel;

import javax.inject.Inject;

/** Opens and closes the freedrive panel on behalf of other parts of PolyScope.
 * */
public class FreedriveDriver {

    private final FreedrivePanel freedrivePanel;

    @Inject
    public FreedriveDriver(FreedrivePanel freedrivePanel) {
        this.freedrivePanel = freedrivePanel;
    }

    /**
     * Opened this way the panel is pinned: FreedrivePanelTest shows it stays open after the
     * robot's freedrive goes off.
     */
    public void showFreedrivePanelPinned() {
        freedrivePanel.showPinned();
    }

    public void hideFreedrivePanel(boolean force) {
        freedrivePanel.hide(force);
    }
}
