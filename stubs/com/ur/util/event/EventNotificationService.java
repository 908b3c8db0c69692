/* Stand-in for PolyScope's event notification service: listeners registered for the whole of PolyScope. */
package com.ur.util.event;

import java.util.List;

public final class EventNotificationService {
  private static final EventManager listeners = new EventManager();

  private EventNotificationService() {
  }

  public static <T> void register(Object owner, Class<T> type, T listener) {
    listeners.addStrongListener(type, listener);
  }

  public static <T> void unregister(Class<T> type, T listener) {
    listeners.removeListener(type, listener);
  }

  public static <T> List<T> getListeners(Class<T> type) {
    return listeners.getListeners(type);
  }
}
