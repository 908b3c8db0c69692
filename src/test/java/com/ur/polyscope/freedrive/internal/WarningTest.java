/*
 * Checks the text the LED panel shows for singularity and joint limit warnings; each test starts
 * with the panel open.
 */
package com.ur.polyscope.freedrive.internal;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

import org.junit.Before;
import org.junit.Test;

/** The warnings at the top of the panel: singularities and joint limits. */
public class WarningTest {
    private Pendant pendant;

    @Before
    public void ready() throws Exception {
        pendant = Pendant.ready();
        pendant.openPanel();
    }

    @Test
    public void singularityWarningWhileAxesAreLocked() throws Exception {
        pendant.click("TRANSLATION");
        // By the thresholds in RulesTest, 0.5 gives NEAR_SINGULARITY and 0.1 gives IN_SINGULARITY;
        // at the latter the FREE button also gets a yellow border.
        pendant.run("singularity 0.5");
        assertEquals("Approaching a singularity", pendant.ledText());
        pendant.run("singularity 0.1");
        assertEquals("At a singularity: select Free to move on", pendant.ledText());
        assertEquals(Color.YELLOW, ((LineBorder) pendant.find(JToggleButton.class, "FREE").getBorder()).getLineColor());

        pendant.click("FREE");
        // With FREE chosen the same value shows nothing, so the singularity warning needs locked
        // axes.
        pendant.run("singularity 0.1");
        assertEquals("", pendant.ledText());
    }

    @Test
    public void jointLimitWarning() throws Exception {
        // 355 on the first joint and -351 on the sixth each warn alone, together they give the
        // several-joints text, and 340 with -340 warns about none.
        pendant.run("joints 355 0 0 0 0 0");
        assertEquals("Base joint is close to its limit", pendant.ledText());
        pendant.run("joints 0 0 0 0 0 -351");
        assertEquals("Wrist 3 joint is close to its limit", pendant.ledText());
        pendant.run("joints 355 0 0 0 0 -351");
        assertEquals("Several joints are close to their limits", pendant.ledText());
        pendant.run("joints 340 0 0 0 0 -340");
        assertEquals("", pendant.ledText());
    }
}
