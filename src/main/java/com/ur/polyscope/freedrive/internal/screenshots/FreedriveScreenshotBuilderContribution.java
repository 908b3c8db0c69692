/*
 * Hooks the freedrive panel into screenshot generation. initEnvironment turns the LAF setting on
 * and shows the panel pinned; makeScreenshots saves the image under "freedrive_panel" and then
 * undoes both steps. The two must run in that order, since makeScreenshots relies on the panel
 * already being shown and is what restores the global LAF flag.
 */
package com.ur.polyscope.freedrive.internal.screenshots;

import com.ur.polyscope.freedrive.internal.FreedriveSettings;
import com.ur.polyscope.freedrive.swing.driver.FreedriveDriver;
import com.ur.polyscope.screenshot.ScreenshotBuilderContribution;
import com.ur.polyscope.screenshot.ScreenshotPersistence;

import javax.inject.Inject;

public class FreedriveScreenshotBuilderContribution implements ScreenshotBuilderContribution {

    private final ScreenshotPersistence screenshotPersistence;
    private final FreedriveDriver freedriveDriver;

    @Inject
    public FreedriveScreenshotBuilderContribution(final ScreenshotPersistence screenshotPersistence, final FreedriveDriver freedriveDriver) {
        this.screenshotPersistence = screenshotPersistence;
        this.freedriveDriver=freedriveDriver;
    }

    public void initEnvironment() {
        FreedriveSettings.setLAFEnabled(true);
        freedriveDriver.showFreedrivePanelPinned();
    }

    public void makeScreenshots() {
        screenshotPersistence.save("freedrive_panel");
        freedriveDriver.hideFreedrivePanel(true);
        FreedriveSettings.setLAFEnabled(false);
    }

}
