/*
 * Static access to one boolean flag kept under the key lockAxesEnabled in laf.properties. Reading
 * returns true when the key is absent. Setting it updates the properties, writes them to storage,
 * logs a warning if that write fails, and then passes the new value to the single registered
 * listener, if one is set.
 */
package com.ur.polyscope.freedrive.internal;

import com.ur.lang.persist.WriteableModuleSettings;
import com.ur.polyscope.java.logger.LogFactory;

import java.io.IOException;

/**
 * Provides access to the LAF settings
 * 
 */
public final class FreedriveSettings {

  private static final String LAF_SETTINGS_KEY = "lockAxesEnabled";
  private static WriteableModuleSettings settings = new WriteableModuleSettings("laf.properties");
  private static SettingsChangedListener settingsChangedListener;

  private FreedriveSettings() {
  }

  public static boolean isLAFEnabled() {
   return settings.properties().getBoolean(LAF_SETTINGS_KEY, true);
  }

  public static void setLAFEnabled(boolean enabled) {
    settings.properties().setProperty(LAF_SETTINGS_KEY, Boolean.toString(enabled));

    // A failed write is only logged, so the in-memory value and the listener still change even
    // when persisting fails.
    try {
      settings.write();
    } catch (IOException e) {
      LogFactory.createLogger(FreedriveSettings.class).warn("Unable to persist LAF settings", e);
    }

    if(settingsChangedListener != null) {
      settingsChangedListener.onSettingsChanged(enabled);
    }
  }

  /**
   * Holds a single listener: each call replaces the previous one, and passing null stops
   * notifications.
   */
  public static void setSettingsChangedListener(SettingsChangedListener settingsChangedListenerParam) {
    settingsChangedListener = settingsChangedListenerParam;
  }
}
