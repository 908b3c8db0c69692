/*
 * Shows one status line with an LED icon that reports, in order of precedence, a singularity
 * warning and then joint-limit warnings. It keeps two inputs: the last SingularityStateHolder
 * received through updateState and a per-joint limit array received through
 * signalJointLimitChange. Either setter stores its input and calls resolveState, which rebuilds
 * the label from both. When LafState reports all axes free, singularity display is suppressed and
 * an INACTIVE state is emitted to the model source. When the robot is in a singularity,
 * resolveState also gives the optional free button a yellow border.
 */
package com.ur.polyscope.freedrive.internal.swing;

import com.ur.monitor.model.JointType;
import com.ur.polyscope.freedrive.internal.ImageResource;
import com.ur.polyscope.freedrive.internal.SingularityState;
import com.ur.polyscope.freedrive.internal.SingularityStateHolder;
import com.ur.polyscope.freedrive.internal.TextResource;
import com.ur.polyscope.freedrive.internal.controllerinterface.SingularityInfoModelSource;
import com.ur.polyscope.freedrive.internal.state.LafState;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class LEDPanel extends JPanel {

    private final transient TextResource textResource;
    private JLabel labelLed;
    private transient SingularityStateHolder lastLevelReceivedState;
    /**
     * One entry per joint index; the count sums the entries and the single-joint case searches for
     * the value 1, so entries act as 0 or 1 flags.
     */
    private int[] jointStateArray = new int[]{0, 0, 0, 0, 0, 0};
    private transient LafState lafState;
    private JToggleButton btnFree;
    private final static Border SINGULARIY_BORDER = new LineBorder(Color.YELLOW, 3);
    private final static Border DEFAULT_PRESET_BUTTON_BORDER = new LineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR);
    private final static String JOINT_NAME_PART_1 = "Joint_";
    private final static String JOINT_NAME_PART_2 = "_name";
    private final SingularityInfoModelSource modelSource;

    public LEDPanel(TextResource textResource, LafState lafState, JToggleButton btnFree, SingularityInfoModelSource modelSource) {
        super();
        this.lafState = lafState;
        this.btnFree = btnFree;
        this.modelSource = modelSource;

        setLayout(new BorderLayout());
        this.textResource = textResource;
        // This text and the green icon stay until the first resolveState call replaces or hides
        // them.
        labelLed = new JLabel("placeholder content placeholder content placeholder content", ImageResource.G5LedGreen(), JLabel.LEFT);
        labelLed.setFont(labelLed.getFont().deriveFont(Font.PLAIN, 12));
        labelLed.setBorder(BorderFactory.createEmptyBorder());

        setBackground(G5LookAndFeel.PRESSED_CONTROL);

        add(labelLed, BorderLayout.WEST);
    }

    void updateState(SingularityStateHolder singularityStateHolder) {
        this.lastLevelReceivedState = singularityStateHolder;
        resolveState();
    }

    private boolean isSingularityEligebleForShowing() {
        // lastLevelReceivedState stays null until updateState is first called, so before that only
        // joint-limit warnings can appear.
        return !lafState.isAllAxesFree() && lastLevelReceivedState != null;
    }

    private String getResourceByJointNumber(int jointNumber) {
        // For example, joint number 3 looks up the key "Joint_3_name".
        return textResource.get(LEDPanel.JOINT_NAME_PART_1 + jointNumber + LEDPanel.JOINT_NAME_PART_2);
    }

    void resolveState() {
        int numberOfJointsInViolation = numberOfJointsInViolation();
        if (btnFree != null) {
            // Resetting the border on every call clears the yellow singularity border once the
            // state leaves IN_SINGULARITY or the button is selected.
            btnFree.setBorder(DEFAULT_PRESET_BUTTON_BORDER);
        }
        if (lafState.isAllAxesFree()) {
            // Emits INACTIVE on every resolveState call while all axes are free, whichever input
            // triggered the call.
            modelSource.emit(new SingularityStateHolder(SingularityStateHolder.NO_SINGULARITY_LEVEL, SingularityState.INACTIVE));
        }

        boolean isSingularityWarningShowed = false;
        // Singularity states other than NEAR_SINGULARITY and IN_SINGULARITY leave
        // isSingularityWarningShowed false and fall through to the joint-limit message.
        if (isSingularityEligebleForShowing()) {
            if (lastLevelReceivedState.getSingularityState().equals(SingularityState.NEAR_SINGULARITY)) {
                labelLed.setText(textResource.yellowLED());
                labelLed.setIcon(ImageResource.G5LedYellow());
                labelLed.setVisible(true);
                isSingularityWarningShowed = true;
            } else if (lastLevelReceivedState.getSingularityState().equals(SingularityState.IN_SINGULARITY)) {
                labelLed.setText(textResource.redLED());
                labelLed.setIcon(ImageResource.G5LedRed());
                labelLed.setVisible(true);
                isSingularityWarningShowed = true;
                // The highlight is applied only while the free button is not selected.
                if (btnFree != null && !btnFree.isSelected()) {
                    btnFree.setBorder(SINGULARIY_BORDER);
                }
            }
        }
        if (!isSingularityWarningShowed) {
            handleWarningMessage(numberOfJointsInViolation);
        }
    }

    private void handleWarningMessage(int numberOfJointsInViolation) {
        if (numberOfJointsInViolation == 1) {
            labelLed.setIcon(ImageResource.G5LedYellow());
            // Finds the first joint flagged 1; for example, {0,0,1,0,0,0} gives index 2, which is
            // passed as the joint number to JointType.fromJointNumber.
            int indexJointAboveThreshold = IntStream.of(jointStateArray)
                    .boxed()
                    .collect(Collectors.toList())
                    .indexOf(1);
            JointType jointType = JointType.fromJointNumber(indexJointAboveThreshold);
            labelLed.setText(textResource.specificJointLimitWarning(getResourceByJointNumber(jointType.getJointNumber())));
            labelLed.setVisible(true);
        } else if (numberOfJointsInViolation > 1) {
            labelLed.setIcon(ImageResource.G5LedYellow());
            labelLed.setText(textResource.multipleJointLimitWarning());
            labelLed.setVisible(true);
        } else {
            // With no joints in violation and no singularity warning, the label is cleared and
            // hidden.
            labelLed.setText("");
            labelLed.setVisible(false);
        }
    }

    private int numberOfJointsInViolation() {
        // For example, {1,0,1,0,0,0} sums to 2 and shows the multiple-joint warning; an empty
        // array makes getAsInt throw NoSuchElementException.
        return IntStream.of(jointStateArray).reduce(Integer::sum).getAsInt();
    }


    public void signalJointLimitChange(int[] jointStateArray) {
        // Keeps the caller's array reference, so later changes the caller makes to that array
        // affect the next resolveState.
        this.jointStateArray = jointStateArray;
        resolveState();
    }
}
