package com.kwai.network.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 触控 和 手势 事件监听
 */

public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener implements GestureHandler.StateListener, GestureHandler.TouchSource {
    /**
     * Every gesture callback logs itemInfo.id, so it must be set before the detector delivers
     * events.
     */
    public ViewConfig itemInfo;
    public Logger2 logContext;

    public GestureFilter gestureFilter;
    public GestureHandler.StateListener touchListener;
    /**
     * Must be a GestureActionHandler, because the tap, double tap and long press paths cast it.
     */
    public GestureHandler.Config2 tapListener;
    /**
     * Null entries are skipped when flings are reported.
     */
    public List<GestureHandler.TouchCallbacks> gestureListeners = new ArrayList<GestureHandler.TouchCallbacks>();

    /**
     * Must be a TouchGestureListener, because dispatchTouch casts it when forwarding events
     * upward.
     */
    public GestureHandler.TouchSource parentListener;

    public TouchGestureListener() {

    }

    public TouchGestureListener(GestureFilter gestureFilter) {
        this.gestureFilter = gestureFilter;
    }

    /**
     * Compares the unmasked action, so only plain DOWN, UP and CANCEL reach the touch listener,
     * and moves are ignored. The same event then goes to each ancestor in the parent chain in
     * turn.
     */
    public void dispatchTouch(MotionEvent ev) {
        if (touchListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchListener.onStart(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchListener.onEnd(false);
                    break;
            }
        }
        if (parentListener != null) {
            ((TouchGestureListener) parentListener).dispatchTouch(ev);
        }
    }

    /**
     * The longClick argument is not passed on; the touch listener always receives false.
     */
    @Override
    public void onStart(boolean longClick) {
        ValueHelper.logInfo(logContext, StringDecoder.d(2862) + itemInfo.id + StringDecoder.d(30662));
        if (touchListener != null) {
            touchListener.onStart(false);
        }
    }

    @Override
    public void onEnd(boolean longClick) {
        ValueHelper.logInfo(logContext, StringDecoder.d(2862) + itemInfo.id + StringDecoder.d(30663));
        if (touchListener != null) {
            touchListener.onEnd(false);
        }
    }

    /**
     * Double tap fires action code 2 only when the handler has a doubleTapAction and a click
     * listener.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ValueHelper.logInfo(logContext, StringDecoder.d(2862) + itemInfo.id + StringDecoder.d(30664));
        if (tapListener != null) {
            GestureActionHandler handler = (GestureActionHandler) tapListener;
            if (handler.actions.doubleTapAction != null && handler.clickListener != null) {
                ValueHelper.logInfo(handler.logContext, StringDecoder.d(30665) + handler.itemInfo.id + StringDecoder.d(30666));
                handler.clickListener.onAction(2, handler.itemInfo, handler.actions.doubleTapAction);
            }
        }
        return super.onDoubleTap(e);
    }

    /**
     * Each direction is tested on its own with a 120-pixel displacement threshold; right calls
     * onTouchDown, left onTouchUp, down onTouchMove and up onTouchCancel, each direction across
     * all listeners before the next. A diagonal fling can fire two, e.g. from (0,0) to (150,-200):
     * dx 150 calls onTouchDown and -dy 200 calls onTouchCancel. Velocities play no part.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();
        for (GestureHandler.TouchCallbacks gestureListener : gestureListeners) {
            if (x2 - x1 > 120) {
                if (gestureListener != null) {
                    gestureListener.onTouchDown();
                }
            }
        }
        for (GestureHandler.TouchCallbacks gestureListener : gestureListeners) {
            if (x1 - x2 > 120) {
                if (gestureListener != null) {
                    gestureListener.onTouchUp();
                }
            }
        }
        for (GestureHandler.TouchCallbacks gestureListener : gestureListeners) {
            if (y2 - y1 > 120) {
                if (gestureListener != null) {
                    gestureListener.onTouchMove();
                }
            }
        }
        for (GestureHandler.TouchCallbacks gestureListener : gestureListeners) {
            if (y1 - y2 > 120) {
                if (gestureListener != null) {
                    gestureListener.onTouchCancel();
                }
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * Long press fires action code 1 only when the handler has a longPressAction and a click
     * listener.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        ValueHelper.logInfo(logContext, StringDecoder.d(2862) + itemInfo.id + StringDecoder.d(30667));
        if (tapListener != null) {
            GestureActionHandler handler = (GestureActionHandler) tapListener;
            if (handler.actions.longPressAction != null && handler.clickListener != null) {
                ValueHelper.logInfo(handler.logContext, StringDecoder.d(2862) + handler.itemInfo.id + StringDecoder.d(30668));
                handler.clickListener.onAction(1, handler.itemInfo, handler.actions.longPressAction);
            }
        }
        super.onLongPress(e);
    }

    /**
     * 单击监听
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The tap is always logged, but a filter whose intercept returns true suppresses the tap
        // action.
        ValueHelper.logInfo(logContext, StringDecoder.d(2862) + itemInfo.id + StringDecoder.d(30669));
        if (gestureFilter == null || !gestureFilter.intercept(e)) {
            if (tapListener != null) {
                ((GestureActionHandler) tapListener).handleSingleTap();
            }
        }
        return super.onSingleTapConfirmed(e);
    }
}
