/*
 * Sends freedrive on/off and free-axes commands to the controller as text scripts.
 * updateController reads the free-axes state anew on each call, so it always sends whatever the
 * state holds at that moment.
 */
package com.ur.polyscope.freedrive.internal.controllerinterface;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.freedrive.internal.state.LafState;

import javax.inject.Inject;

/** Sends updates to the controller based on the state in the {@link LafState}.
 * */
public class LafController {

    private final ControllerInterface controllerInterface;
    private LafState lafState;

    private static final String DISABLE_COMMAND = "laf disable\n";

    @Inject
    public LafController(ControllerInterface controllerInterface, LafState lafState) {
        this.controllerInterface = controllerInterface;
        this.lafState = lafState;
    }

    public void stopFreedrive() {
        controllerInterface.runScript("set freedrive mode False\n");
    }

    public void updateController() {
        // When every axis is free, the constraint is switched off with the disable command instead
        // of sending a free-axes script.
        if (lafState.isAllAxesFree()) {
            controllerInterface.runScript(DISABLE_COMMAND);
        } else {
            // The script text is passed on exactly as the state returns it, with no newline added
            // here.
            String freeaxesScript = lafState.getFreeaxesScript();
            controllerInterface.runScript(freeaxesScript);
        }
    }

    public void startFreedrive() {
        controllerInterface.runScript("set freedrive mode True\n");
    }
}
