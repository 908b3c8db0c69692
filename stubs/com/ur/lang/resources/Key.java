/* Stand-in for PolyScope's resource API: the key a text or image resource is found under. */
package com.ur.lang.resources;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Key {
  String value();
}
