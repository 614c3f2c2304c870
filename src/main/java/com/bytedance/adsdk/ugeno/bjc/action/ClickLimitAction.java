/*
 * Fires the listener on a touch release that passes a swipe-distance check, with optional limits
 * on the number of fires, on the time since the root node started, and on whether the release lies
 * inside the view. execute re-reads params on each call and runs checkTimeout, which latches
 * enabled off once the window has passed. It then hands the MotionEvent to handleTouch, which
 * records the down position and evaluates the release through tryTrigger. maxCount and timeLimit
 * are read from params only while still at Integer.MAX_VALUE. Once params supply another value,
 * later calls keep it, so a decremented count is not reset.
 */
package com.bytedance.adsdk.ugeno.bjc.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ClickLimitAction extends BaseAction {

    /**
     * Required travel in dp along direction; 0 skips the distance and direction logic entirely.
     */
    private int minDistance = 0;
    /**
     * Remaining allowed fires. Integer.MAX_VALUE means unlimited and is never decremented.
     */
    private int maxCount = Integer.MAX_VALUE;
    /**
     * Compared against milliseconds elapsed since rootNode.getStartTime(); Integer.MAX_VALUE
     * disables the check.
     */
    private int timeLimit = Integer.MAX_VALUE;

    private float downX;
    private float downY;
    /**
     * Latched to false by checkTimeout and never set back to true in this class.
     */
    private AtomicBoolean enabled = new AtomicBoolean(true);
    /**
     * A value of 1 requires the release point to be inside the view bounds; any other value skips
     * that check.
     */
    private int mode = 0;
    private String direction = StringDecoder.decode(10183);

    public ClickLimitAction(Context context) {
        super(context);
    }

    /**
     * Example: with timeLimit 3000 and a start time 3500 ms ago, 3500 >= 3000 disables all further
     * fires.
     */
    private void checkTimeout() {
        if (timeLimit != Integer.MAX_VALUE && rootNode != null) {

            if (System.currentTimeMillis() - rootNode.getStartTime() >= timeLimit) {
                enabled.set(false);
                Log.d(StringDecoder.decode(99206), StringDecoder.decode(13642));
            }
        }
    }

    /**
     * Treats x and y as relative to the view's own top-left corner. The right and bottom edges are
     * excluded.
     */
    private boolean isInside(View view, float x, float y) {
        return x >= 0 && x < view.getWidth() && y >= 0 && y < view.getHeight();
    }

    /**
     * Checks the remaining count, then the time latch, then the region, and only then notifies.
     * Each success consumes one count, so a maxCount of 2 allows exactly two fires. The listener
     * is not null-checked here; both callers check it first.
     */
    private boolean tryTrigger(NodeHolder component, float x, float y) {

        if (maxCount <= 0) {
            Log.d(StringDecoder.decode(99206), StringDecoder.decode(13649));
            return false;
        }
        if (!enabled.get()) {
            Log.d(StringDecoder.decode(99206), StringDecoder.decode(13650));
            return false;
        }
        // 区域判断
        if (mode == 1 && !isInside(component.getView(), x, y)) {
            Log.d(StringDecoder.decode(99206), StringDecoder.decode(99207));
            return false;
        }
        Log.d(StringDecoder.decode(99206), StringDecoder.decode(99208));
        listener.onAction(component, name, actionInfo.getConfigs());
        if (maxCount != Integer.MAX_VALUE) maxCount--;
        return true;
    }

    private boolean handleTouch(NodeHolder component, MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP: {
                float upX = ev.getX();
                float upY = ev.getY();
                // === 步骤1：触发预判 ===
                if (minDistance == 0 && listener != null) {
                    Log.d(StringDecoder.decode(99206), StringDecoder.decode(99209));
                    return tryTrigger(component, upX, upY);
                }

                // === 步骤2：方向判断 ===
                int distanceX = DensityUtils.pxToDp(context, upX - downX);
                int distanceY = DensityUtils.pxToDp(context, upY - downY);
                int distance;
                if (direction.equals(StringDecoder.decode(10183))) {
                    distance = -distanceY;
                } else if (direction.equals(StringDecoder.decode(13655))) {
                    distance = distanceY;
                } else if (direction.equals(StringDecoder.decode(315))) {
                    distance = -distanceX;
                } else if (direction.equals(StringDecoder.decode(317))) {
                    distance = distanceX;
                } else {
                    distance = (int) Math.abs(Math.sqrt(Math.pow(distanceY, 2) + Math.pow(distanceX, 2)));
                }

                // 条件校验
                if (distance < minDistance) {
                    Log.d(StringDecoder.decode(99206), StringDecoder.decode(99210));
                    return false;
                }

                // === 步骤3：触发 ===
                Log.d(StringDecoder.decode(99206), StringDecoder.decode(99209));
                // The down position is cleared only on this path. With a null listener, control
                // leaves the switch and the method returns true.
                if (listener != null) {
                    downX = 0f;
                    downY = 0f;
                    return tryTrigger(component, upX, upY);
                }
            }
        }
        // Down, cancel, other actions, and releases with no listener all return true.
        return true;
    }

    @Override
    public boolean execute(Object... args) {
        // Direction, minDistance and mode follow the current params on every call. An empty
        // direction param falls back to a fixed default.
        if (args != null && args.length > 0) {
            if (params != null) {
                direction = TextUtils.isEmpty(params.get(StringDecoder.decode(5383))) ?
                        StringDecoder.decode(758) : params.get(StringDecoder.decode(5383));
                minDistance = ParseUtils.parseInt(params.get(StringDecoder.decode(73891)), 0);
                if (maxCount == Integer.MAX_VALUE)
                    maxCount = ParseUtils.parseInt(params.get(StringDecoder.decode(9753)), Integer.MAX_VALUE);
                if (timeLimit == Integer.MAX_VALUE)
                    timeLimit = ParseUtils.parseInt(params.get(StringDecoder.decode(13645)), Integer.MAX_VALUE);
                mode = ParseUtils.parseInt(params.get(StringDecoder.decode(99211)), 0);
                Log.d(StringDecoder.decode(99206), StringDecoder.decode(13646) + maxCount + StringDecoder.decode(13647) + timeLimit + StringDecoder.decode(13648) + enabled.get());
            }
        } else {
            return false;
        }
        // With no arguments nothing is evaluated. args[0] must be a MotionEvent, otherwise the
        // cast throws ClassCastException.
        MotionEvent ev = (MotionEvent) args[0];
        // The timeout is checked before the touch is handled, so an expired window also blocks a
        // release arriving in this same call.
        checkTimeout();
        return handleTouch(rootNode, ev);

    }
}
