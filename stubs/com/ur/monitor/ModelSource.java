/* Stand-in for PolyScope's monitor: the source of one model's stream, bound as the Provider of its Recipe. */
package com.ur.monitor;

import com.ur.lang.react.Recipe;

import javax.inject.Provider;

public abstract class ModelSource<T> implements Provider<Recipe<T>> {
  protected final Recipe<T> broadcaster = new Recipe<>();

  @Override
  public Recipe<T> get() {
    return broadcaster;
  }
}
