/*
 * Checks that the activator registers a ServicesBinder service, and that stop removes it and
 * leaves the panel deaf to robot data.
 */
package com.ur.polyscope.freedrive.internal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.injection.ServicesBinder;

import org.junit.Test;
import org.osgi.framework.BundleContext;

public class ActivatorTest {

    @Test
    public void registersItsServicesBinderAndStopEndsTheRobotData() throws Exception {
        Pendant pendant = new Pendant();
        BundleContext context = pendant.polyScope.context;
        assertNotNull(context.getServiceReference(ServicesBinder.class.getName()));
        pendant.run("mode RUNNING", "freedrive on");
        assertTrue(pendant.panelShowing());

        pendant.polyScope.activator.stop(context);

        assertNull(context.getServiceReference(ServicesBinder.class.getName()));
        // Either command would close an unpinned panel, so the panel still showing proves stop cut
        // it off from the robot data.
        pendant.run("freedrive off", "safety PROTECTIVE_STOP");
        assertTrue(pendant.panelShowing());
    }
}
