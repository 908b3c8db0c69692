/* Stand-in for PolyScope's injection API: the bindings a plug-in asks PolyScope for. */
package com.ur.injection;

import com.google.inject.TypeLiteral;

import javax.inject.Provider;

public interface Binder {
  <T> void bindClass(Class<T> type, Class<? extends T> implementation);

  <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> extension);

  /** Binds the type under the provider class's own binding annotation. */
  <T> void bindProvider(TypeLiteral<T> type, Class<? extends Provider<? extends T>> provider);
}
