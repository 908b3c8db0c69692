/* Stand-in for PolyScope's event manager: keeps listeners by type and hands them messages. */
package com.ur.util.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class EventManager {
  private final Map<Class<?>, List<Object>> listeners = new HashMap<>();

  public <T> void addStrongListener(Class<T> type, T listener) {
    listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
  }

  public <T> void removeListener(Class<T> type, T listener) {
    listeners.getOrDefault(type, new ArrayList<>()).remove(listener);
  }

  public <T> List<T> getListeners(Class<T> type) {
    List<T> result = new ArrayList<>();
    listeners.getOrDefault(type, new ArrayList<>()).forEach(listener -> result.add(type.cast(listener)));
    return result;
  }
}
