package com.kwai.network.core;

/**
 * A view's gesture actions (AbstractAdView.ViewParams.style): ImageLayer hands them to the view's
 * GestureActionHandler, whose tap, long press and double tap TouchGestureListener runs; a null
 * action means the gesture does nothing.
 */
public class ViewInfo {
    public ProtoRequestMessage clickAction;
    public ProtoRequestMessage longPressAction;
    public ProtoRequestMessage doubleTapAction;
}
