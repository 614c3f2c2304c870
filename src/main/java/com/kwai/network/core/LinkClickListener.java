package com.kwai.network.core;

/**
 * Receives a view's gesture actions: type 0 a click (a link or a single tap), 1 a long press, 2 a
 * double tap (TouchGestureListener, LinkClickableSpan), with the view and the action to run.
 */
public interface LinkClickListener {
    void onAction(int type, ViewConfig view, ProtoRequestMessage action);
}
