/*
 * Checks the Lock Axes switch on the settings card. Off stores false, closes the panel and turns
 * the Move tab button back into press-and-hold freedrive; on again stores true and lets the button
 * open the panel.
 */
package com.ur.polyscope.freedrive.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.freedrive.swing.driver.LAFSettingsDriver;

import java.awt.event.MouseEvent;
import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

import javax.swing.JToggleButton;

import org.junit.Test;

/** The Lock Axes card of the Settings page. */
public class SettingsTest {

    @Test
    public void lockAxesOffGivesBackTheOldFreedriveButton() throws Exception {
        Pendant pendant = Pendant.ready();
        pendant.openPanel();
        JToggleButton lockAxes = pendant.find(JToggleButton.class, LAFSettingsDriver.ON_OFF_STATUS_SWITCH_NAME);

        pendant.click(lockAxes);
        assertEquals("false", lafProperties().getProperty("lockAxesEnabled"));
        assertFalse(pendant.panelShowing());
        pendant.sent();
        // With lock axes off, a press and a release send the freedrive lines while the panel stays
        // closed; contains lets other lines be sent beside them.
        pendant.mouse(pendant.moveTabButton(), MouseEvent.MOUSE_PRESSED);
        assertTrue(pendant.sent().contains("set freedrive mode True"));
        pendant.mouse(pendant.moveTabButton(), MouseEvent.MOUSE_RELEASED);
        assertTrue(pendant.sent().contains("set freedrive mode False"));
        assertFalse(pendant.panelShowing());

        pendant.click(lockAxes);
        assertEquals("true", lafProperties().getProperty("lockAxesEnabled"));
        pendant.openPanel();
        assertTrue(pendant.panelShowing());
    }

    /**
     * Reads laf.properties from polyscope.home; FileReader throws if the file was never written.
     * ScreenshotTest reuses this method.
     */
    static Properties lafProperties() throws Exception {
        Properties properties = new Properties();
        try (Reader reader = new FileReader(Pendant.HOME.resolve("laf.properties").toFile())) {
            properties.load(reader);
        }
        return properties;
    }
}
