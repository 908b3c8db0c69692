/* Stand-in for PolyScope's reactive streams: a stream of values that consumers subscribe to. */
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

public class Recipe<T> {
  private final List<Consumer<T>> consumers = new CopyOnWriteArrayList<>();

  public void next(T value) {
    for (Consumer<T> consumer : consumers) {
      consumer.accept(value);
    }
  }

  /** Delivers every later value until the subscription is disposed. */
  public Subscription subscribe(Consumer<T> consumer) {
    consumers.add(consumer);
    return () -> consumers.remove(consumer);
  }

  /** Passes a value only when it does not equal the last one passed. */
  public Recipe<T> distinctUntilChanged() {
    Recipe<T> distinct = new Recipe<>();
    Object[] last = {distinct}; // no value equals the new recipe: the first one passes
    subscribe(value -> {
      if (!Objects.equals(last[0], value)) {
        last[0] = value;
        distinct.next(value);
      }
    });
    return distinct;
  }

  public Recipe<T> executeOnUIThread() {
    Recipe<T> onUIThread = new Recipe<>();
    subscribe(value -> SwingUtilities.invokeLater(() -> onUIThread.next(value)));
    return onUIThread;
  }
}
