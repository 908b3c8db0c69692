/*
 * Dependency-injection setup for the freedrive module. bind maps interfaces and extension points
 * to their implementations. load then creates the listeners and stores three subscriptions plus a
 * connection listener. The Activator calls unsubscribe on stop, which disposes those subscriptions
 * and unregisters the connection listener. The fields form the shared state between load and
 * unsubscribe.
 */
package com.ur.polyscope.freedrive.internal;

import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.freedrive.FreedrivePanel;
import com.ur.polyscope.freedrive.internal.controllerinterface.FreedriveListener;
import com.ur.polyscope.freedrive.internal.controllerinterface.LafControllerConnectionListener;
import com.ur.polyscope.freedrive.internal.controllerinterface.RobotModeListener;
import com.ur.polyscope.freedrive.internal.controllerinterface.SafetyMessageListener;
import com.ur.polyscope.freedrive.internal.controllerinterface.SingularityInfoModelSource;
import com.ur.polyscope.freedrive.internal.controllerinterface.SingularityInfoPackageConsumer;
import com.ur.polyscope.freedrive.internal.controllerinterface.SingularityListener;
import com.ur.polyscope.freedrive.internal.impl.TextResourceImpl;
import com.ur.polyscope.freedrive.internal.screenshots.FreedriveScreenshotBuilderContribution;
import com.ur.polyscope.freedrive.internal.swing.FreedrivePanelImpl;
import com.ur.polyscope.freedrive.internal.swing.LAFSettingsView;
import com.ur.polyscope.screenshot.ScreenshotBuilderContribution;
import com.ur.swing.extensible.ExtensionPointServiceBinder;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.Subscription;

public class ServiceBinderImpl implements ServicesBinder {
  /**
   * Set in load and disposed in unsubscribe; null until load has run.
   */
  private Subscription freedriveSubscription;
  private Subscription robotModeSubscription;
  private Subscription singularitySubscription;
  private LafControllerConnectionListener lafControllerConnectionListener;

  @Override
  public void bind(Binder binder)
  {
    binder.bindClass(TextResource.class, TextResourceImpl.class);
    binder.bindToExtensionPoint(ScreenshotBuilderContribution.class, FreedriveScreenshotBuilderContribution.class);
    binder.bindClass(FreedrivePanel.class, FreedrivePanelImpl.class);
    // Registers the extension points declared by FreedrivePanelImpl so that contributions to them
    // can be bound.
    ExtensionPointServiceBinder.registerExtensionPoints(binder, FreedrivePanelImpl.class);
    // The anonymous TypeLiteral subclass keeps the generic type, so Recipe<SingularityStateHolder>
    // is bound distinctly from other Recipe types.
    binder.bindProvider(new TypeLiteral<Recipe<SingularityStateHolder>>(){}, SingularityInfoModelSource.class);
    binder.bindToExtensionPoint(RobotStatePackageConsumer.class, SingularityInfoPackageConsumer.class);
  }

  @Override
  public void load(Builder builder)
  {
    // These two instances are requested only so that they get created; the returned objects are
    // not kept.
    builder.get(SafetyMessageListener.class);
    builder.get(LAFSettingsView.class);
    // Each subscription is kept so that unsubscribe can dispose it later.
    robotModeSubscription = builder.get(RobotModeListener.class).subscribe();
    freedriveSubscription = builder.get(FreedriveListener.class).subscribe();
    singularitySubscription = builder.get(SingularityListener.class).subscribe();
    lafControllerConnectionListener = builder.get(LafControllerConnectionListener.class);
    // The same instance is kept in a field because unsubscribe must pass it back to unregister.
    EventNotificationService.register(null, ControllerConnectionListener.class, lafControllerConnectionListener);
  }

  /**
   * The null checks let this run even if load never ran or a subscription was not obtained.
   */
  void unsubscribe() {
    if (freedriveSubscription != null) {
      freedriveSubscription.dispose();
    }
    if (robotModeSubscription != null) {
      robotModeSubscription.dispose();
    }
    if (singularitySubscription != null) {
      singularitySubscription.dispose();
    }
    EventNotificationService.unregister(ControllerConnectionListener.class, lafControllerConnectionListener);
  }
}
