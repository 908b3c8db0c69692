/*
 * Keeps the latest robot mode snapshot from the robot-mode stream, answers queries about it, and
 * updates the freedrive panel on each snapshot. Once subscribe is called, each snapshot is stored;
 * the panel is hidden if its safety mode is not allowed, and is then told whether the robot is
 * idle or backdriving. The queries read the stored snapshot, so before the first one arrives
 * isRobotInFreedriveMode and isRobotReady report false. As a singleton it is the one snapshot
 * holder other classes such as FreedriveListener read from.
 */
package com.ur.polyscope.freedrive.internal.controllerinterface;

import com.ur.lang.EqualsUtil;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.freedrive.FreedrivePanel;
import com.ur.util.event.Subscription;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Provides information about the current program/robot mode. Mostly used to enable/disable buttons to ensure that you
 * can manually move the robot with freedrive and/or run the free axes functionality.
 * */
@Singleton
public class RobotModeListener {

    private Recipe<RobotMode> robotModeRecipe;
    /**
     * Null until the first snapshot; written by the subscription's consumer and read by the query
     * methods.
     */
    private RobotMode lastRobotMode = null;
    private FreedrivePanel freedrivePanel;

    @Inject
    public RobotModeListener(FreedrivePanel freedrivePanel, @Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe) {
        this.robotModeRecipe = robotModeRecipe;
        this.freedrivePanel = freedrivePanel;
    }

    public Subscription subscribe() {
        return robotModeRecipe.subscribe(new RobotStateConsumer());
    }

    public boolean isRobotInFreedriveMode() {
        // Freedrive means control mode TEACH; a missing snapshot or control mode counts as not in
        // freedrive.
        if(lastRobotMode == null || lastRobotMode.getControlMode() == null) { return false; }
        return lastRobotMode.getControlMode().equals(ControlMode.TEACH);
    }

    public boolean isProgramRunning() {
        return lastRobotMode.isProgramRunning();
    }

    public boolean isRobotReady() {
        if(lastRobotMode == null || lastRobotMode.getRobotMode() == null) { return false; }
        // Ready needs all three: robot mode RUNNING, an allowed safety mode, and no program
        // running. For example, a RUNNING robot in REDUCED safety with a program running is not
        // ready.
        return lastRobotMode.getRobotMode().equals(com.ur.view.constants.dev.RobotMode.RUNNING) && isSafetyModeAllowed(lastRobotMode.getSafetyMode()) && !lastRobotMode.isProgramRunning();
    }

    private class RobotStateConsumer implements Consumer<RobotMode> {

        @Override
        public void accept(RobotMode robotMode) {
            // Stored before the panel calls, so any query made in response already sees this
            // snapshot.
            lastRobotMode = robotMode;
            if(!isSafetyModeAllowed(lastRobotMode.getSafetyMode())) {
                // This only hides; nothing here shows the panel again when the safety mode returns
                // to an allowed value.
                freedrivePanel.hide(true);
            }
            // Fully qualified to tell the constants RobotMode enum apart from the imported monitor
            // model class of the same name.
            if(lastRobotMode.getRobotMode().equals(com.ur.view.constants.dev.RobotMode.IDLE) ||
                    lastRobotMode.getRobotMode().equals(com.ur.view.constants.dev.RobotMode.BACKDRIVE)) {
                freedrivePanel.setIdleOrBackdriveMode();
            } else {
                freedrivePanel.setNotIdleOrBackdriveMode();
            }

        }
    }

    /**
     * Allowed modes are NORMAL, REDUCED, RECOVERY and VALIDATE_JOINT_ID; any other value counts as
     * not allowed.
     */
    private Boolean isSafetyModeAllowed(SafetyMode safetyMode) {
        return EqualsUtil.equalsOneOf(safetyMode,
                SafetyMode.NORMAL,
                SafetyMode.REDUCED,
                SafetyMode.RECOVERY,
                SafetyMode.VALIDATE_JOINT_ID);
    }

}
