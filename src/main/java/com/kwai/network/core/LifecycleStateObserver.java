/*
 * Passes every lifecycle event from any observed owner to LifecycleDispatcher.dispatch; the int
 * constructor ignores its argument.
 */
package com.kwai.network.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
  public LifecycleStateObserver() {}

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    LifecycleDispatcher.dispatch(source, event);
  }

  public LifecycleStateObserver(int i) {}
}
