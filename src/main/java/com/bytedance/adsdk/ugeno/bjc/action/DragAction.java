/*
 * Reports a tap on the root node only when the finger stays within 15 raw pixels of where it went
 * down; larger movement counts as a drag. execute passes the MotionEvent either to an installed
 * TouchInterceptor, which also receives the listener and this action, or to onTouch. The moved
 * flag and the down position persist between calls and link the events of one gesture.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.event.TouchInterceptor;

public class DragAction extends BaseAction{

    private TouchInterceptor touchListener;

    private boolean moved;
    private float downX;
    private float downY;

    public DragAction(Context context) {
        super(context);
    }

    public void setTouchListener(TouchInterceptor touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Uses raw screen coordinates, so the measured distance does not change if the view itself
     * moves under the finger.
     */
    public boolean onTouch(NodeHolder component, MotionEvent event) {
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                // Either axis reaching 15 px marks a drag, e.g. dx 3 and dy 15. The flag then
                // stays set until the release or cancel.
                if (Math.abs(currentX - downX) >= 15
                        || Math.abs(currentY - downY) >= 15) {
                    moved = true;
                }
                break;

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                // A cancel clears moved and never fires the tap action.
                if (action == MotionEvent.ACTION_CANCEL) {
                    moved = false;
                    return false;
                }
                // A drag detected during the move phase ends the gesture without firing and resets
                // the state for the next down.
                if (moved) {
                    moved = false;
                    downX = downY = 0;
                    Log.d(StringDecoder.decode(63796), StringDecoder.decode(63795));
                    return false;
                }
                float upX = event.getRawX();
                float upY = event.getRawY();
                // The release point is checked as well, so a gesture whose move events never
                // crossed the threshold but which ends 15 px or more away is still treated as a
                // drag.
                if (Math.abs(upX - downX) >= 15
                        || Math.abs(upY - downY) >= 15) {
                    moved = false;
                    Log.d(StringDecoder.decode(63796), StringDecoder.decode(63795));
                    return false;
                }
                Log.d(StringDecoder.decode(63796), StringDecoder.decode(63797));
                if (listener != null) {
                    listener.onAction(component, name, actionInfo.getConfigs());
                    downX = downY = 0;
                }
                // The tap is reported as consumed even when no listener is set.
                return true;
        }
        // Down, move and other actions report true.
        return true;
    }

    @Override
    public boolean execute(Object... args) {
        if (args != null && args.length > 0) {
            MotionEvent ev = (MotionEvent) args[0];
            if (touchListener != null) {
                return touchListener.intercept(rootNode, ev, listener, this);
            } else {
                return onTouch(rootNode, ev);
            }
        }
        return false;
    }
}
