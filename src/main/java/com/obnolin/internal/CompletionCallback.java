package com.obnolin.internal;

/** Told by PendingEventDb.removeEntry when a row's list of pending entries has become empty. */
public interface CompletionCallback {
  void onComplete(long id);
}
