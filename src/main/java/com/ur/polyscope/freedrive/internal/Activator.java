/*
 * OSGi bundle activator that publishes one ServiceBinderImpl under the ServicesBinder class name
 * when the bundle starts. On stop it has the binder dispose its listener subscriptions, then
 * withdraws the service registration.
 */
package com.ur.polyscope.freedrive.internal;

import com.ur.injection.ServicesBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator {

    /**
     * Set only in start; stop calls unregister on it directly, so stop relies on start having run
     * first.
     */
    private ServiceRegistration registration;
    private ServiceBinderImpl serviceBinder = new ServiceBinderImpl();

    @Override
    public void start(BundleContext bundleContext) throws Exception {
        registration = bundleContext.registerService(ServicesBinder.class.getName(), serviceBinder, null);
    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {
        serviceBinder.unsubscribe();
        registration.unregister();
    }
}
