package com.kwai.network.core;

/**
 * The tap handler that GestureHandler hands to its TouchGestureListener: the view's click, long
 * press and double tap actions, passed to its click listener with the gesture's type.
 */
public class GestureActionHandler implements GestureHandler.Config2 {
    public final ViewConfig itemInfo;
    public final Logger2 logContext;
    public final Actions actions;
    public final LinkClickListener clickListener;

    public GestureActionHandler(ViewConfig itemInfo, Logger2 logContext, Actions actions, LinkClickListener clickListener) {
        this.itemInfo = itemInfo;
        this.logContext = logContext;
        this.actions = actions;
        this.clickListener = clickListener;
    }

    /** A single tap runs the click action with type 0, as a link click does. */
    public void handleSingleTap() {
        if (actions.clickAction != null && clickListener != null) {
            clickListener.onAction(0, itemInfo, actions.clickAction);
        }
    }

    /** A view's gesture actions; a null action means the gesture does nothing. */
    public static class Actions {
        public ProtoRequestMessage clickAction;
        public ProtoRequestMessage longPressAction;
        public ProtoRequestMessage doubleTapAction;
    }
}
