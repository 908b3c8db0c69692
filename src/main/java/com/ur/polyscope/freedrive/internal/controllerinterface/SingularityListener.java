/*
 * Forwards singularity updates to the freedrive panel so it can show the current singularity
 * level. subscribe drops consecutive repeats before calling the panel, and the returned
 * subscription controls how long updates keep flowing.
 */
package com.ur.polyscope.freedrive.internal.controllerinterface;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.freedrive.FreedrivePanel;
import com.ur.polyscope.freedrive.internal.SingularityStateHolder;
import com.ur.polyscope.freedrive.internal.swing.FreedrivePanelImpl;
import com.ur.util.event.Subscription;

import javax.inject.Inject;

public class SingularityListener {

    private final Recipe<SingularityStateHolder> singularityStateHolderRecipe;

    private final FreedrivePanel freedrivePanel;

    @Inject
    public SingularityListener(@Source(SingularityStateHolder.class) Recipe<SingularityStateHolder> singularityStateHolderRecipe,
                               FreedrivePanel freedrivePanel) {
        this.singularityStateHolderRecipe = singularityStateHolderRecipe;
        this.freedrivePanel = freedrivePanel;
    }
    public Subscription subscribe() {
        // distinctUntilChanged skips a holder that repeats the one before it, so the panel is
        // refreshed only when the emitted value changes.
        return singularityStateHolderRecipe.distinctUntilChanged().subscribe((singularityStateHolder -> {
            // The null check runs on every update; the cast then throws ClassCastException if the
            // injected panel is any other implementation.
            if(freedrivePanel != null) {
                FreedrivePanelImpl freedrivePanelImpl = (FreedrivePanelImpl) freedrivePanel;
                freedrivePanelImpl.updateSingularityLevel(singularityStateHolder);
            }
        }));
    }
}
