/* Stand-in for PolyScope's resource API: the language PolyScope runs in, here the JVM's default locale. */
package com.ur.lang.resources;

import java.util.Locale;

public class LocaleProvider {
  public Locale getLocale() {
    return Locale.getDefault();
  }
}
