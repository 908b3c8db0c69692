/*
 * Decodes singularity-info packages from the robot state stream and republishes each one as a
 * singularity state holder. A package carries one double, the singularity level; each consume call
 * reads it, builds a new holder that keeps the previous singularity state, and emits it through
 * the model source. The state is only carried over here and never changed, so it stays INACTIVE as
 * set at construction.
 */
package com.ur.polyscope.freedrive.internal.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.PackageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.freedrive.internal.SingularityState;
import com.ur.polyscope.freedrive.internal.SingularityStateHolder;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SingularityInfoPackageConsumer implements RobotStatePackageConsumer {

    private static final RobotStatePackageType type = RobotStatePackageType.SINGULARITY_INFO;
    /**
     * One double, which is the minimum message length consume accepts.
     */
    static final int SIZE_IN_BYTES = PackageConsumer.NumberOf.doubles(1);


    private final SingularityInfoModelSource modelSource;

    /**
     * Starts at the no-singularity level and INACTIVE; it is replaced, never changed in place, on
     * every package.
     */
    private SingularityStateHolder singularityStateHolder = new SingularityStateHolder(SingularityStateHolder.NO_SINGULARITY_LEVEL, SingularityState.INACTIVE);

    @Inject
    public SingularityInfoPackageConsumer(SingularityInfoModelSource modelSource) {
        this.modelSource = modelSource;
    }

    @Override
    public void initialize(RobotState robotState) {
        // nothing
    }

    @Override
    public RobotStatePackageType getPackageType() {
        return type;
    }

    public int consume(DataInput stream, int messageLength) throws IOException {
        // Shorter messages fail with IndexOutOfBoundsException before anything is read; longer
        // ones are accepted, only the first double is consumed, and the returned count tells the
        // caller how much was used.
        if (messageLength < SIZE_IN_BYTES) {
            throw new IndexOutOfBoundsException(String.format("Consuming MoveSense data from controller: message size in bytes to be consumed: %d, required: %d.", messageLength, SIZE_IN_BYTES));
        }

        double singularityLevel = stream.readDouble();
        int readCount = PackageConsumer.NumberOf.doubles(1);

        singularityStateHolder = new SingularityStateHolder(singularityLevel, singularityStateHolder.getSingularityState());

        modelSource.emit(singularityStateHolder);

        return readCount;
    }
}
