/*
 * Watches the arm state and tells the LED panel which joints are within 10 degrees of their
 * position limits. The subscription is set up in the constructor, but it does nothing until
 * informAboutLedpanelReady supplies a panel. After that, each distinct arm update is checked on
 * the UI thread, and the panel is signalled only when the set of near-limit joints changes.
 */
package com.ur.polyscope.freedrive.internal.joint;

import com.ur.lang.react.Recipe;
import com.ur.math.Angle;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.JointType;
import com.ur.polyscope.freedrive.internal.swing.LEDPanel;
import com.ur.polyscope.robot.configuration.joint.JointPositionRangeProvider;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JointHelper {


    /**
     * Margin kept inside each joint limit, converted once to radians (about 0.1745) to match the
     * limits read from the range provider.
     */
    private static final float JOINT_RADIAN_THRESHOLD = Angle.from(10,
        Angle.Unit.DEGREES).asFloat();

    private LEDPanel ledPanel;
    /**
     * Last flags sent to the panel, one per joint, where 1 means near a limit; null until the
     * first signal.
     */
    private int[] lastJointStateArray;
    private JointPositionRangeProvider jointPositionRangeProvider;

    @Inject
    public JointHelper(JointPositionRangeProvider jointPositionRangeProvider, @Source(Arm.class) Recipe<Arm> armRecipe) {

        this.jointPositionRangeProvider = jointPositionRangeProvider;

        armRecipe.executeOnUIThread().distinctUntilChanged().subscribe(arm -> {
            if (ledPanel == null) return;

            int[] jointStateArray = {0, 0, 0, 0, 0, 0};
            for (int i = 0; i < JointType.values().length;
                 i++) {
                Angle joint = Angle.from(arm.getActualJointsPosition().getJoint(i), Angle.Unit.RADIANS);
                // The warning band is the combined limit pulled in by the margin; for example, a
                // maximum of 6.2832 rad gives an inner threshold near 6.1087 rad.
                Angle jointMaxDegree = Angle.from(getJointPositionRangeProvider()
                    .getMaximumCombinedPosition(JointType.fromJointNumber(i))
                    - JOINT_RADIAN_THRESHOLD, Angle.Unit.RADIANS);
                Angle jointMinDegree = Angle.from(getJointPositionRangeProvider()
                    .getMinimumCombinedPosition(JointType.fromJointNumber(i))
                    + JOINT_RADIAN_THRESHOLD, Angle.Unit.RADIANS);

                boolean warn = joint.isLargerThan(jointMaxDegree) || !joint.isLargerThan(jointMinDegree); //joint is either smaller than min degree or larger than max degree
                if (warn) {
                    jointStateArray[i] = 1;
                }
            }


            // Comparing by content means a fresh array with the same flags sends no repeat signal,
            // and the first checked update always signals.
            if (lastJointStateArray == null || !Arrays.equals(jointStateArray, lastJointStateArray)) {
                lastJointStateArray = jointStateArray;
                ledPanel.signalJointLimitChange(jointStateArray);
            }
        });
    }

    public JointPositionRangeProvider getJointPositionRangeProvider(){
        return jointPositionRangeProvider;
    }

    /**
     * Arm updates that arrive before this call are dropped, not queued.
     */
    public void informAboutLedpanelReady(LEDPanel ledPanel){
        this.ledPanel = ledPanel;
    }
}
