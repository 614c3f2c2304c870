package com.obnolin.internal;

/** Told by SessionDb.removeEntry when a row's list of keys has become empty. */
public interface RemovalListener {
  void onRemoved(long id);
}
