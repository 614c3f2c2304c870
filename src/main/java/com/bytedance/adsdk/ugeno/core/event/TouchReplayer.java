/*
 * Keeps a copy of the current touch sequence and can later re-send it to the root of a view tree.
 * recordTouch and recordEvent copy each event shifted into window coordinates, starting a new list
 * on every DOWN. replayEvents waits 300 ms on the main thread. It then tags each event with a
 * down-time-and-pointer key, dispatches it to the root view and recycles it. isDispatched checks
 * that key so callers can skip events that came from a replay.
 */
package com.bytedance.adsdk.ugeno.core.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TouchReplayer {
    /**
     * Holds copies made with MotionEvent.obtain; a replay recycles each copy after dispatching it.
     */
    private List<MotionEvent> pendingEvents = new ArrayList();
    /**
     * Keys are added inside the posted runnable and read by isDispatched. None are ever removed,
     * so a replayed gesture stays recognised for the life of this object.
     */
    private Set<String> dispatchedKeys = Collections.synchronizedSet(new HashSet());
    public String logTag = StringDecoder.decode(84214);

    public static Set getDispatchedKeys(TouchReplayer replayer) {
        return replayer.dispatchedKeys;
    }

    public static List getPendingEvents(TouchReplayer replayer) {
        return replayer.pendingEvents;
    }

    public void recordTouch(NodeHolder sourceHolder, MotionEvent event) {
        if (!(sourceHolder == null || event == null || this.pendingEvents == null)) {
            recordEvent(sourceHolder.getView(), sourceHolder.getKey(), event);
        }
    }

    public void recordEvent(View sourceView, String uniqueKey, MotionEvent event) {
        if (!(sourceView == null || event == null || this.pendingEvents == null)) {
            // Appends the node's key to the log tag; the most recently recorded node sets it.
            this.logTag = StringDecoder.decode(84214) + uniqueKey;
            int[] loc = new int[2];
            sourceView.getLocationInWindow(loc);
            int offsetX = loc[0];
            int offsetY = loc[1];
            // A DOWN starts a new gesture, so events from the earlier gesture are dropped.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.pendingEvents.clear();
            }
            // Stored in window coordinates so it can be dispatched to the root view later
            MotionEvent moved = MotionEvent.obtain(event);
            // Shifts by the view's position in its window. For example, a touch at (10,20) in a
            // view at (100,300) is stored as (110,320).
            moved.offsetLocation((float) offsetX, (float) offsetY);
            this.pendingEvents.add(moved);
        }
    }

    public void replayIfAttached(NodeHolder targetHolder) {
        // Replays only when events were recorded and the node's view reaches a root view.
        if (!this.pendingEvents.isEmpty() && this.dispatchedKeys != null && targetHolder != null && targetHolder.getView() != null && targetHolder.getView().getRootView() != null) {
            replayEvents(targetHolder.getView());
        }
    }

    public void replayEvents(final View targetView) {
        if (!this.pendingEvents.isEmpty() && this.dispatchedKeys != null && targetView != null && targetView.getRootView() != null) {
            final View rootView = targetView.getRootView();
            Log.d(this.logTag, StringDecoder.decode(84215) + this.pendingEvents.size());
            // The events are dispatched 300 ms later on the main thread, not inside the touch
            // callback that triggered the replay.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (MotionEvent event : TouchReplayer.this.pendingEvents) {
                        if (event != null) {
                            int currentPointerIndex = event.getActionIndex();
                            int currentPointerId = event.getPointerId(currentPointerIndex);
                            // Remember the event so it is not recorded again when it comes back
                            String eventKey = event.getDownTime() + StringDecoder.decode(638) + currentPointerId;
                            TouchReplayer.this.dispatchedKeys.add(eventKey);
                            rootView.dispatchTouchEvent(event);
                            // Each copy is recycled right after dispatch and the list is then
                            // cleared, so replaying the same gesture again sends nothing.
                            event.recycle();
                        }
                    }
                    TouchReplayer.this.pendingEvents.clear();
                }
            }, 300);
        }
    }

    public boolean isDispatched(MotionEvent event) {
        if (event == null || this.dispatchedKeys == null) {
            return false;
        }
        int index = event.getActionIndex();
        int currentPointerId = event.getPointerId(index);
        // Matches every event of a replayed gesture that has the same down time and acting pointer
        // id, not only the exact event.
        return this.dispatchedKeys.contains(event.getDownTime() + StringDecoder.decode(638) + currentPointerId);
    }
}
