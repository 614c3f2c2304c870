/*
 * Decides whether a touch sequence on a node is a tap or a swipe, and forwards the result to an
 * ActionListener. onTouch stores the DOWN point. On UP, or on CANCEL after a DOWN, it measures the
 * movement. A tiny movement goes to the listener as a tap with the fallback config. Otherwise the
 * movement is converted to dp along the configured direction and checked against minDistance
 * before dispatchSwipe. Swipes are limited by a remaining count and by an active flag that
 * scheduleReset clears after a delay. Rejected gestures go to a TouchReplayer, which re-sends the
 * recorded events to the view's root.
 */
package com.bytedance.adsdk.ugeno.core.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.util.DensityUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class SwipeTracker {
    private Context context;
    private ComponentData config;
    private ComponentData fallbackConfig;
    private String direction;
    /**
     * Float.MIN_VALUE marks that no DOWN has been seen; resetPosition restores it after each
     * decision.
     */
    private float startX = Float.MIN_VALUE;
    private float startY = Float.MIN_VALUE;
    private int minDistance = 0;
    /**
     * Integer.MAX_VALUE means unlimited here, and dispatchSwipe never decrements that value.
     */
    private int remainingSwipes = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE here makes scheduleReset post nothing, so the tracker stays active.
     */
    private int resetDelay = Integer.MAX_VALUE;
    /**
     * Starts true. Only the runnable posted by scheduleReset sets it false, and no code here sets
     * it back.
     */
    private AtomicBoolean active = new AtomicBoolean(true);
    private boolean tapEnabled;
    private boolean replayEnabled;
    private TouchReplayer replayer;

    public SwipeTracker(Context context, ComponentData config, boolean supportTap, boolean supportReplay) {
        this.context = context;
        this.config = config;
        this.tapEnabled = supportTap;
        this.replayEnabled = supportReplay;
        loadConfig();
    }

    /**
     * A tap passes fallbackConfig to the listener. The other constructor leaves it null, so a tap
     * there calls onAction with a null config.
     */
    public SwipeTracker(Context context, ComponentData config, ComponentData fallbackConfig, boolean supportTap, boolean supportReplay) {
        this.context = context;
        this.config = config;
        this.fallbackConfig = fallbackConfig;
        this.tapEnabled = supportTap;
        this.replayEnabled = supportReplay;
        loadConfig();
    }

    private void loadConfig() {
        // Every replay path checks the replayer for null, so without replay enabled, rejected
        // gestures are simply dropped.
        if (this.replayEnabled) {
            this.replayer = new TouchReplayer();
        }
        if (this.config != null) {
            this.minDistance = this.config.getJson().optInt(StringDecoder.decode(13643));
            this.direction = this.config.getJson().optString(StringDecoder.decode(13644));
            // Absent keys leave the count and reset delay unlimited. minDistance falls back to 0,
            // which makes any non-tap release a swipe.
            this.remainingSwipes = this.config.getJson().optInt(StringDecoder.decode(9753), Integer.MAX_VALUE);
            this.resetDelay = this.config.getJson().optInt(StringDecoder.decode(13645), Integer.MAX_VALUE);
            Log.d(StringDecoder.decode(13641), new StringBuilder(StringDecoder.decode(13646)).append(this.remainingSwipes).append(StringDecoder.decode(13647)).append(this.resetDelay).append(StringDecoder.decode(13648)).append(this.active.get()).toString());
        }
    }

    private void dispatchSwipe(ActionListener listener, ComponentData config2, NodeHolder holder) {
        // Once the count is used up or the tracker is inactive, the swipe is not acted on and its
        // recorded events are replayed instead.
        if (this.remainingSwipes <= 0) {
            Log.d(StringDecoder.decode(13641), StringDecoder.decode(13649));
            replayEvents(holder);
        } else if (!this.active.get()) {
            Log.d(StringDecoder.decode(13641), StringDecoder.decode(13650));
            replayEvents(holder);
        } else {
            listener.onAction(config2, holder, holder);
            if (this.remainingSwipes != Integer.MAX_VALUE) {
                // For example, a count of 2 allows two swipes, and the third qualifying release
                // goes to replay.
                this.remainingSwipes--;
            }
        }
    }

    /**
     * No code in this class calls it. The delay counts from the owner's call, and each call posts
     * another deactivation.
     */
    public void scheduleReset() {
        if (this.resetDelay != Integer.MAX_VALUE) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SwipeTracker.this.active.set(false);
                    Log.d(StringDecoder.decode(13641), StringDecoder.decode(13642));
                }
            }, (long) this.resetDelay);
        }
    }

    private void replayEvents(NodeHolder holder) {
        if (this.replayer != null) {
            Log.d(StringDecoder.decode(13641), StringDecoder.decode(13651));
            this.replayer.replayIfAttached(holder);
        }
    }

    public boolean onTouch(ActionListener listener, NodeHolder holder, MotionEvent event, boolean hasTapAction) {
        if (this.replayer != null) {
            // Events the replayer re-sent are recognised by key and ignored. This stops a replayed
            // gesture from being judged or recorded a second time.
            if (this.replayer.isDispatched(event)) {
                Log.d(StringDecoder.decode(13641), StringDecoder.decode(13652));
                return false;
            }
            // Recording happens before the switch, so the whole DOWN-to-UP sequence is available
            // if the gesture is later rejected.
            this.replayer.recordTouch(holder, event);
        }
        switch (event.getAction()) {
            // All other actions are consumed without a decision.
            case MotionEvent.ACTION_DOWN:
                this.startX = event.getX();
                this.startY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                // A CANCEL that follows a DOWN is judged like an UP, using the cancel coordinates.
                if (!(this.startX == Float.MIN_VALUE || this.startY == Float.MIN_VALUE)) {
                    Log.d(StringDecoder.decode(13641), StringDecoder.decode(13653));
                    break;
                } else {
                    Log.d(StringDecoder.decode(13641), StringDecoder.decode(13654));
                    return false;
                }
            default:
                return true;
        }
        float endX = event.getX();
        float endY = event.getY();
        // The tap test needs tapEnabled and a listener, and checks that each axis moved at most 10
        // raw pixels. For example, DOWN at (100,200) and UP at (106,195) is a tap. It runs before
        // any distance check.
        if (this.tapEnabled && Math.abs(endX - this.startX) <= 10.0f && Math.abs(endY - this.startY) <= 10.0f && listener != null) {
            resetPosition();
            listener.onAction(this.fallbackConfig, holder, holder);
            return true;
        } else if (this.minDistance == 0 && listener != null) {
            resetPosition();
            dispatchSwipe(listener, this.config, holder);
            return true;
        } else {
            float dx = endX - this.startX;
            float dy = endY - this.startY;
            // Both deltas go through DensityUtils.pxToDp before being compared with minDistance.
            int distance = DensityUtils.pxToDp(this.context, dx);
            int yDistance = DensityUtils.pxToDp(this.context, dy);
            // Distance along the configured direction, or the straight-line distance otherwise
            int distance2;
            // Each named direction picks one signed axis, so movement the opposite way gives a
            // negative value and fails the minimum. In this first branch dy is negated, so a
            // finger moving 30dp toward the top yields 30.
            if (TextUtils.equals(this.direction, StringDecoder.decode(10183))) {
                distance2 = -yDistance;
            } else if (TextUtils.equals(this.direction, StringDecoder.decode(13655))) {
                distance2 = yDistance;
            } else if (TextUtils.equals(this.direction, StringDecoder.decode(315))) {
                distance2 = -distance;
            } else if (TextUtils.equals(this.direction, StringDecoder.decode(317))) {
                distance2 = distance;
            } else {
                // For example, 30dp across and 40dp down gives 50.
                distance2 = (int) Math.abs(Math.sqrt(Math.pow((double) distance, 2.0d) + Math.pow((double) yDistance, 2.0d)));
            }
            // A short movement clears the start point and replays the events. Returning false
            // reports the event as not consumed.
            if (distance2 < this.minDistance) {
                resetPosition();
                Log.d(StringDecoder.decode(13641), StringDecoder.decode(13657));
                replayEvents(holder);
                return false;
            }
            Log.d(StringDecoder.decode(13641), StringDecoder.decode(13656));
            if (listener != null) {
                resetPosition();
                dispatchSwipe(listener, this.config, holder);
                return true;
            }
            // Without a listener, a long enough swipe is still consumed, but no action runs.
            resetPosition();
            return true;
        }
    }

    /**
     * Called on each path past the measurement, so the next gesture cannot reuse an old start
     * point.
     */
    public void resetPosition() {
        this.startX = Float.MIN_VALUE;
        this.startY = Float.MIN_VALUE;
    }

    public static AtomicBoolean getActive(SwipeTracker tracker) {
        // Returns the same instance dispatchSwipe reads, so changes made through it take effect
        // immediately.
        return tracker.active;
    }
}
