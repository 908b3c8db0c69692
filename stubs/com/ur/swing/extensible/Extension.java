/* Stand-in for PolyScope's extension points: the name of the place an extension belongs to. */
package com.ur.swing.extensible;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Extension {
  String value();
}
