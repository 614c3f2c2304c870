package com.kwai.network.core;

/**
 * The tap handler that GestureHandler hands to its TouchGestureListener: the view's click, long
 * press and double tap actions, passed to its click listener with the gesture's type. The first
 * commit's LoadTask is this handler under a second name set (request, response, listener, callback;
 * deliver is handleSingleTap): its callers point here.
 */
public class GestureActionHandler implements GestureHandler.Config2 {
    public final ViewConfig itemInfo;
    public final Logger2 logContext;
    public final ViewInfo actions;
    public final LinkClickListener clickListener;

    public GestureActionHandler(ViewConfig itemInfo, Logger2 logContext, ViewInfo actions, LinkClickListener clickListener) {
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
}
