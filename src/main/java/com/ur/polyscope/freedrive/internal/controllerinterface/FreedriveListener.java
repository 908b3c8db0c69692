/*
 * Shows or hides the freedrive panel whenever an additional-info update arrives, based on whether
 * the robot mode listener reports the robot in freedrive (TEACH control mode). Each update goes to
 * an inner consumer that compares the current freedrive flag with the last one it acted on, so the
 * panel and its software freedrive button are touched only on a change. Nothing happens until
 * subscribe is called, and the returned subscription governs that stream.
 */
package com.ur.polyscope.freedrive.internal.controllerinterface;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.controllerinterface.AdditionalInfo;
import com.ur.polyscope.freedrive.FreedrivePanel;
import com.ur.polyscope.freedrive.internal.swing.FreedrivePanelImpl;
import com.ur.util.event.Subscription;

import javax.inject.Inject;

/** Listens to changes in the current state and possibly enables/disables the freedrive panel
 * */
public class FreedriveListener {
    private FreedrivePanelImpl freedrivePanelImpl;
    private Recipe<AdditionalInfo> additionalInfoRecipe;
    private RobotModeListener robotModeListener;

    @Inject
    public FreedriveListener(FreedrivePanel freedrivePanel,
                             @Source(AdditionalInfo.class) Recipe<AdditionalInfo> additionalInfoRecipe,
                             RobotModeListener robotModeListener) {
        // Casting here means a FreedrivePanel of any other class fails with ClassCastException at
        // construction rather than on the first update.
        this.freedrivePanelImpl = (FreedrivePanelImpl) freedrivePanel;
        this.additionalInfoRecipe = additionalInfoRecipe;
        this.robotModeListener = robotModeListener;
    }

    public Subscription subscribe() {
        // Each call creates a fresh consumer with its own lastShow, so two subscriptions would
        // each drive the panel independently.
        return additionalInfoRecipe.subscribe(new AdditionalInfoConsumer());
    }

    private class AdditionalInfoConsumer implements Consumer<AdditionalInfo> {
        /**
         * Starts false, so a first update with the robot already in freedrive shows the panel,
         * while a first update outside freedrive does nothing.
         */
        private boolean lastShow = false;

        @Override
        public void accept(AdditionalInfo additionalInfo) {
            // The additional-info payload itself is ignored; it only triggers a re-read of the
            // mode held by the robot mode listener.
            boolean show = robotModeListener.isRobotInFreedriveMode();

            if (lastShow != show) {
                if (show) {
                    freedrivePanelImpl.show();
                    freedrivePanelImpl.setSWFreedriveButtonActive();
                } else {
                    freedrivePanelImpl.hide(false);
                    freedrivePanelImpl.setSWFreedriveButtonNotActive();
                }
                // Recorded after acting, so later updates with the same flag leave the panel
                // alone.
                lastShow = show;
            }
        }


    }
}
