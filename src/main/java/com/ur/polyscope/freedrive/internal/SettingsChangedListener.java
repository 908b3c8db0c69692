/*
 * Callback that FreedriveSettings.setLAFEnabled invokes with the newly stored flag value.
 */
package com.ur.polyscope.freedrive.internal;

public interface SettingsChangedListener {
  void onSettingsChanged(boolean enabled);
}
