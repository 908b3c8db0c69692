/* Stand-in for PolyScope's injection API: what a plug-in registers so that PolyScope binds and loads its classes. */
package com.ur.injection;

public interface ServicesBinder {
  void bind(Binder binder);

  void load(Builder builder);
}
