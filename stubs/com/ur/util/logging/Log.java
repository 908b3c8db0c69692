/* Stand-in for PolyScope's logging, handed on to java.util.logging. */
package com.ur.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log {
  private Log() {
  }

  public static void warning(String message, Throwable throwable) {
    Logger.getLogger("PolyScope").log(Level.WARNING, message, throwable);
  }
}
