/* Stand-in for PolyScope's extension points: registers a class as an AddToView extension under its @Extension name. */
package com.ur.swing.extensible;

import com.ur.injection.Binder;

public final class ExtensionPointServiceBinder {
  private ExtensionPointServiceBinder() {
  }

  public static void registerExtensionPoints(Binder binder, Class<? extends AddToView> extension) {
    binder.bindToExtensionPoint(AddToView.class, extension);
  }
}
