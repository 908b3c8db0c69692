/* Stand-in for PolyScope's logger factory, handed on to java.util.logging. */
package com.ur.polyscope.java.logger;

import java.util.logging.Level;

public final class LogFactory {
  private LogFactory() {
  }

  public static Logger createLogger(Class<?> type) {
    return new Logger(java.util.logging.Logger.getLogger(type.getName()));
  }

  public static class Logger {
    private final java.util.logging.Logger logger;

    Logger(java.util.logging.Logger logger) {
      this.logger = logger;
    }

    public void warn(String message, Throwable throwable) {
      logger.log(Level.WARNING, message, throwable);
    }
  }
}
