/*
 * Checks when the freedrive panel opens and closes, and what press-and-hold sends. The robot's
 * freedrive opens an unpinned panel that follows it. The Move tab button opens a pinned panel, but
 * only while the robot is RUNNING with no program. Some safety modes and safety messages close the
 * panel.
 */
package com.ur.polyscope.freedrive.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.freedrive.internal.swing.RoundRectangleButton;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.Test;

/** Opening and closing the panel: the robot's own freedrive, the Move tab button, the panel's button, the robot's
 * safety. */
public class FreedrivePanelTest {
    private Pendant pendant;

    @Before
    public void ready() throws Exception {
        pendant = Pendant.ready();
    }

    @Test
    public void followsTheRobotsFreedriveUnlessPinned() throws Exception {
        pendant.run("freedrive on");
        assertTrue(pendant.panelShowing());
        assertEquals("Active", holdText());
        pendant.run("freedrive off");
        assertFalse(pendant.panelShowing());

        // Opened with the Move tab button the panel is pinned, so the robot's freedrive going on
        // and then off leaves it showing.
        pendant.openPanel();
        pendant.run("freedrive on", "freedrive off");
        assertTrue(pendant.panelShowing());
    }

    @Test
    public void moveTabButtonOpensThePanelPinnedOnlyWhenTheRobotIsReady() throws Exception {
        // POWER_OFF here, and a running program below, each leave the panel closed and the button
        // released.
        pendant.run("mode POWER_OFF");
        pendant.openPanel();
        assertFalse(pendant.panelShowing());
        assertFalse(pendant.moveTabButton().isSelected());

        pendant.run("mode RUNNING", "program true");
        pendant.openPanel();
        assertFalse(pendant.panelShowing());
        assertFalse(pendant.moveTabButton().isSelected());

        pendant.run("program false");
        pendant.openPanel();
        assertTrue(pendant.panelShowing());
        assertTrue(pendant.moveTabButton().isSelected());
    }

    @Test
    public void pressAndHoldFreedrive() throws Exception {
        pendant.openPanel();
        pendant.sent();
        RoundRectangleButton button = pendant.find(RoundRectangleButton.class, null);
        // Press and release each send exactly one line, freedrive mode True and then False.
        pendant.mouse(button, MouseEvent.MOUSE_PRESSED);
        assertEquals(Collections.singletonList("set freedrive mode True"), pendant.sent());
        assertEquals("Active", holdText());
        pendant.mouse(button, MouseEvent.MOUSE_RELEASED);
        assertEquals(Collections.singletonList("set freedrive mode False"), pendant.sent());

        // In IDLE the Move tab button is relabelled Backdrive and itself acts as the
        // press-and-hold button, sending the same two lines.
        pendant.run("mode IDLE");
        JToggleButton moveTabButton = pendant.moveTabButton();
        assertTrue(((JLabel) moveTabButton.getComponent(0)).getText().contains("Backdrive"));
        pendant.mouse(moveTabButton, MouseEvent.MOUSE_PRESSED);
        assertEquals(Collections.singletonList("set freedrive mode True"), pendant.sent());
        pendant.mouse(moveTabButton, MouseEvent.MOUSE_RELEASED);
        assertEquals(Collections.singletonList("set freedrive mode False"), pendant.sent());
    }

    @Test
    public void safetyMessagesCloseThePanel() throws Exception {
        pendant.openPanel();
        pendant.click("TRANSLATION");
        pendant.sent();
        pendant.run("message SAFETY_MODE NO_ERROR");
        assertTrue(pendant.panelShowing());

        // This violation closes the panel but sends no line at all.
        pendant.run("message SAFETY_MODE SAFETY_LIMIT_VIOLATION");
        assertFalse(pendant.panelShowing());
        assertEquals(Collections.emptyList(), pendant.sent());

        pendant.openPanel();
        // The joint limit protective stop, unlike the violation above, also sends laf disable and
        // moves the selection from TRANSLATION back to FREE.
        pendant.run("message SAFETY_MODE JOINT_POSITION_LIMIT_PROTECTIVE_STOP");
        assertFalse(pendant.panelShowing());
        assertEquals(Arrays.asList("laf disable"), pendant.sent());
        assertTrue(pendant.find(JToggleButton.class, "FREE").isSelected());
    }

    @Test
    public void aSafetyModeThatIsNotAllowedClosesThePanel() throws Exception {
        pendant.openPanel();
        // REDUCED is a safety mode the open panel survives; PROTECTIVE_STOP closes it.
        pendant.run("safety REDUCED");
        assertTrue(pendant.panelShowing());
        pendant.run("safety PROTECTIVE_STOP");
        assertFalse(pendant.panelShowing());
    }

    /**
     * Reads the round button's child at index 1, so this depends on the order in which that button
     * adds its parts.
     */
    private String holdText() {
        JLabel hold = (JLabel) pendant.find(RoundRectangleButton.class, null).getComponent(1);
        return hold.getText();
    }
}
