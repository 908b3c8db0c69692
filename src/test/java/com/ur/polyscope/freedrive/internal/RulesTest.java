/*
 * Unit checks of the rules under the panel: preset lookup from a selection vector, singularity
 * state hysteresis and the fallback for missing text.
 */
package com.ur.polyscope.freedrive.internal;

import static com.ur.polyscope.freedrive.internal.SingularityState.INACTIVE;
import static com.ur.polyscope.freedrive.internal.SingularityState.IN_SINGULARITY;
import static com.ur.polyscope.freedrive.internal.SingularityState.NEAR_SINGULARITY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ur.polyscope.freedrive.internal.impl.TextResourceImpl;
import com.ur.polyscope.freedrive.internal.state.Preset;

import java.util.Locale;

import org.junit.Test;

/** The rules the jobs rest on. */
public class RulesTest {

    @Test
    public void presetOfASelectionVector() {
        assertEquals(Preset.FREE, Preset.valueOf(new int[] {1, 1, 1, 1, 1, 1}));
        assertEquals(Preset.TRANSLATION, Preset.valueOf(new int[] {1, 1, 1, 0, 0, 0}));
        assertEquals(Preset.PLANE, Preset.valueOf(new int[] {1, 1, 0, 0, 0, 0}));
        assertEquals(Preset.ROTATE, Preset.valueOf(new int[] {0, 0, 0, 1, 1, 1}));
        // With one axis locked the vector matches no preset, and valueOf gives null.
        assertNull(Preset.valueOf(new int[] {0, 1, 1, 1, 1, 1}));
    }

    @Test
    public void singularityThresholdsWithHysteresis() {
        // Each row is the previous state, the value and the expected state. The bands overlap:
        // from INACTIVE 0.85 already warns, yet from a warning state 0.93 still warns, and
        // IN_SINGULARITY, entered at 0.19, is kept at 0.44 and left only at 0.45.
        Object[][] cases = {
            {INACTIVE, 0.86, INACTIVE}, {INACTIVE, 0.85, NEAR_SINGULARITY}, {INACTIVE, 0.2, NEAR_SINGULARITY}, {INACTIVE, 0.19, IN_SINGULARITY},
            {NEAR_SINGULARITY, 0.94, INACTIVE}, {NEAR_SINGULARITY, 0.93, NEAR_SINGULARITY}, {NEAR_SINGULARITY, 0.2, NEAR_SINGULARITY}, {NEAR_SINGULARITY, 0.19, IN_SINGULARITY},
            {IN_SINGULARITY, 0.94, INACTIVE}, {IN_SINGULARITY, 0.93, NEAR_SINGULARITY}, {IN_SINGULARITY, 0.45, NEAR_SINGULARITY}, {IN_SINGULARITY, 0.44, IN_SINGULARITY}};
        for (Object[] c : cases) {
            SingularityStateHolder holder = new SingularityStateHolder((Double) c[1], (SingularityState) c[0]);
            assertEquals(c[0] + " at " + c[1], c[2], holder.getSingularityState());
        }
    }

    @Test
    public void missingTextShowsItsKey() {
        // A key with no text comes back wrapped in exclamation marks instead of failing.
        assertEquals("!noSuchKey!", new TextResourceImpl(Locale.ENGLISH).get("noSuchKey"));
    }
}
