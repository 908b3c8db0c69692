/*
 * Publishes singularity state holders to subscribers of the SingularityStateHolder source; the
 * package consumer pushes each decoded value through emit, and SingularityListener receives them.
 */
package com.ur.polyscope.freedrive.internal.controllerinterface;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.polyscope.freedrive.internal.SingularityStateHolder;

import javax.inject.Singleton;

@Singleton
@Source(SingularityStateHolder.class)
public class SingularityInfoModelSource extends ModelSource<SingularityStateHolder> {
    public void emit(SingularityStateHolder singularityStateHolder) {
        broadcaster.next(singularityStateHolder);
    }
}
