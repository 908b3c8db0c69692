/*
 * Works the lock controls of the freedrive panel and checks the exact line each change sends to
 * the controller. Each test starts from the shared, reset Pendant and drains sent() before the
 * step it checks, because sent() returns every controller line printed since its previous call.
 */
package com.ur.polyscope.freedrive.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

/** Locking axes: presets, axis switches, the reference feature, and sending the lock again on reconnect. */
public class AxisLockTest {
    private Pendant pendant;

    @Before
    public void ready() throws Exception {
        pendant = Pendant.ready();
    }

    @Test
    public void presetsAndAxisSwitchesSendTheirLock() throws Exception {
        pendant.openPanel();
        pendant.sent();
        // Each pair is a preset button's name and its line: six 1 or 0 axis flags, then six
        // numbers that stay zero with the Base reference; FREE sends disable rather than enable
        // with all ones.
        String[][] presets = {
            {"TRANSLATION", "laf enable 1 1 1 0 0 0 0 0 0 0 0 0"},
            {"PLANE", "laf enable 1 1 0 0 0 0 0 0 0 0 0 0"},
            {"ROTATE", "laf enable 0 0 0 1 1 1 0 0 0 0 0 0"},
            {"FREE", "laf disable"}};
        for (String[] preset : presets) {
            pendant.click(preset[0]);
            assertEquals(Collections.singletonList(preset[1]), pendant.sent());
        }
        // From FREE, clicking x locks just that axis; 0 1 1 1 1 1 matches no preset, so the panel
        // names the selection Custom.
        pendant.click("x");
        assertEquals(Collections.singletonList("laf enable 0 1 1 1 1 1 0 0 0 0 0 0"), pendant.sent());
        assertTrue(pendant.shows("Custom"));
    }

    @Test
    public void referenceFeatureAndTcp() throws Exception {
        pendant.run("feature Plane_1 0.1 0.2 0.3 0 0 1.5", "feature Point_1");
        pendant.openPanel();
        JComboBox<?> features = pendant.find(JComboBox.class, null);
        assertEquals(Arrays.asList("Base", "Tool", "Plane_1"), Arrays.asList(
                features.getItemAt(0).toString(), features.getItemAt(1).toString(), features.getItemAt(2).toString()));
        // Point_1 was defined too, yet the list holds only Base, Tool and Plane_1.
        assertEquals(3, features.getItemCount());
        assertEquals("NOT SET", pendant.find(JLabel.class, "TCPLabel").getText());

        pendant.click("TRANSLATION");
        pendant.sent();
        pendant.choose("Tool");
        // With Tool the six reference numbers become tcp; with Plane_1 they are the six values
        // given to its feature command.
        assertEquals(Collections.singletonList("laf enable 1 1 1 0 0 0 tcp"), pendant.sent());
        pendant.choose("Plane_1");
        assertEquals(Collections.singletonList("laf enable 1 1 1 0 0 0 0.1 0.2 0.3 0 0 1.5"), pendant.sent());

        pendant.choose("Base");
        // Closing the panel here means the TCP label is read from a fresh opening after the tcp
        // command.
        pendant.click(pendant.moveTabButton());
        pendant.run("tcp Gripper");
        pendant.openPanel();
        assertEquals("Gripper", pendant.find(JLabel.class, "TCPLabel").getText());
    }

    @Test
    public void reconnectSendsTheLockAgain() throws Exception {
        pendant.openPanel();
        pendant.click("TRANSLATION");
        pendant.sent();
        // The reconnect alone, with no click, sends the last lock line again.
        pendant.run("connect");
        assertEquals(Collections.singletonList("laf enable 1 1 1 0 0 0 0 0 0 0 0 0"), pendant.sent());
    }
}
