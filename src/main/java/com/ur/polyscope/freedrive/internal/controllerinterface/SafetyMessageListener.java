/*
 * Hides the freedrive panel when the controller reports a safety-mode message with an error, and
 * also signals the panel on a joint-position-limit protective stop. It registers itself with the
 * event manager during construction, so creating it is enough to start receiving robot messages.
 */
package com.ur.polyscope.freedrive.internal.controllerinterface;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.freedrive.FreedrivePanel;
import com.ur.util.event.EventManager;
import com.ur.view.constants.comm.RobotMessageType;

import javax.inject.Inject;

/** Listens for changes in the safety mode and hides the freedrivePanel.
 * */
public class SafetyMessageListener implements RobotMessageListener {

    private final FreedrivePanel freedrivePanel;

    @Inject
    public SafetyMessageListener(EventManager eventManager, FreedrivePanel freedrivePanel) {
        this.freedrivePanel = freedrivePanel;
        // The panel field is assigned before registering, so a message delivered as soon as
        // registration happens already finds it set.
        eventManager.addStrongListener(RobotMessageListener.class, this);
    }

    @Override
    public void handleRobotMessage(RobotMessage robotMessage) {
        // Messages of other types, and safety-mode messages carrying NO_ERROR, are ignored.
        if (robotMessage.type == RobotMessageType.SAFETY_MODE && !robotMessage.errorCode.equals(ErrorCode.NO_ERROR)) {
            freedrivePanel.hide(true);
            // The joint-limit signal is sent in addition to hiding, after it, not in place of it.
            if(robotMessage.errorCode.equals(ErrorCode.JOINT_POSITION_LIMIT_PROTECTIVE_STOP)){
                freedrivePanel.signalJointLimitProtectiveStop();
            }
        }
    }
}
