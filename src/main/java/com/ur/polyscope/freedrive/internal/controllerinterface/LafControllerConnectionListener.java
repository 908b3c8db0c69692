/*
 * Resends the free-axes configuration to the controller each time a connection is established, so
 * the controller matches the current state after connecting or reconnecting. Disconnects and send
 * failures are ignored.
 */
package com.ur.polyscope.freedrive.internal.controllerinterface;

import com.ur.polyscope.controllerinterface.ControllerConnectionListener;

import javax.inject.Inject;

/** Controller connection listener.
 * */
public class LafControllerConnectionListener implements ControllerConnectionListener {

    private LafController lafController;


    @Inject
    public LafControllerConnectionListener(LafController lafController) {
        this.lafController = lafController;
    }

    @Override
    public void connectedToController() {
        lafController.updateController();
    }

    @Override
    public void disconnectedFromController() {
        // Do nothing
    }

    @Override
    public void failedToSendMessage(String s) {
        // Do nothing
    }
}
