/*
 * Checks that the screenshots command writes a non-empty panel image, leaves the panel closed and
 * stores lock axes as off.
 */
package com.ur.polyscope.freedrive.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ScreenshotTest {

    @Test
    public void screenshotOfThePanel() throws Exception {
        Path screenshot = Pendant.HOME.resolve("screenshots/freedrive_panel.png");
        // Deleted first, so the size check proves this run wrote the file.
        Files.deleteIfExists(screenshot);
        Pendant pendant = Pendant.ready();

        pendant.run("screenshots");

        assertTrue(Files.size(screenshot) > 0);
        assertFalse(pendant.panelShowing());
        assertEquals("false", SettingsTest.lafProperties().getProperty("lockAxesEnabled"));
    }
}
