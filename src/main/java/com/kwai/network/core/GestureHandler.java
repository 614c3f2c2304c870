/*
 * Wires touch and gesture listeners to a view. Callers set stateListener and config and add
 * TouchCallbacks before attach, because attach copies them into a TouchGestureListener at that
 * moment and later changes do not reach it. attach builds a GestureDetector whose onTouchEvent
 * first passes every event to the listener's dispatchTouch and then runs normal gesture detection.
 * It then installs that detector as the view's touch listener.
 */
package com.kwai.network.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureHandler {

    public final Logger2 host;
    public final List<TouchCallbacks> touchCallbacks = new ArrayList<>();
    public final ViewConfig owner;

    public GestureHandler(ViewConfig itemInfo, Logger2 context) {
        this.owner = itemInfo;
        this.host = context;
    }

    public Config2 config;
    public StateListener stateListener;

    public GestureDetector gestureDetector;

    /**
     * Returning true consumes each event, so the view keeps receiving the rest of a gesture after
     * ACTION_DOWN.
     */
    private boolean onTouch(View v, MotionEvent evt) {
        gestureDetector.onTouchEvent(evt);
        return true;
    }

    public void attach(final View view) {
        TouchGestureListener listener = new TouchGestureListener();
        listener.logContext = host;
        attach(view, listener);
    }

    public final void attach(final View view, final TouchGestureListener listener) {
        listener.itemInfo = owner;
        listener.parentListener = null;
        listener.touchListener = stateListener;
        listener.tapListener = config;
        // Copies the callbacks registered so far. Callbacks added after attach are not dispatched.
        listener.gestureListeners.addAll(touchCallbacks);
        // Each attach call replaces gestureDetector. The view's touch listener always reads this
        // field, so only the latest detector is used.
        gestureDetector = new GestureDetector(owner.context, listener) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                listener.dispatchTouch(event);
                return super.onTouchEvent(event);
            }
        };
        view.setOnTouchListener((v, evt) -> onTouch(v, evt));
    }

    public void addCallbacks(TouchCallbacks callbacks) {
        // Null callbacks are dropped, so the list copied into the gesture listener holds no nulls.
        if (null == callbacks) {
            return;
        }

        touchCallbacks.add(callbacks);
    }

    public interface TouchSource {
    }

    public interface Config2 {
    }

    public interface StateListener {

        default void onStart(boolean fromLongPress) {
        }

        default void onEnd(boolean fromLongPress) {
        }
    }

    public interface TouchCallbacks {

        void onTouchDown();

        void onTouchUp();

        void onTouchMove();

        void onTouchCancel();
    }
}
