/*
 * Fires this trigger's action once when playback progress reaches a threshold from params. The
 * threshold is either a percentage of the total time or an absolute time value. execute receives
 * the current and total time on each tick, and the fired flag carries over between calls.
 */
package com.bytedance.sdk.openadsdk.core.ekn.trigger;

import android.content.Context;

import com.StringDecoder;

public class TimeProgressTrigger extends com.bytedance.adsdk.ugeno.bjc.action.BaseAction {

    /**
     * Cleared whenever currentTime is zero or less, so restarting from the beginning allows one
     * more firing.
     */
    private boolean fired;

    public TimeProgressTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (params == null || params.isEmpty()) {
            return false;
        }
        // args must hold at least two boxed Longs. Both are divided by 1000 with integer division,
        // so 2999 becomes 2.
        long currentTime = (long) args[0] / 1000;
        long totalTime = (long) args[1] / 1000;
        if (currentTime <= 0){
            fired = false;
        }
        float currentPercent = 0;
        if (params.containsKey(StringDecoder.decode(888))) {
            String progress = params.get(StringDecoder.decode(888));
            float providePercent = com.bytedance.adsdk.ugeno.util.ParseUtils.parseFloat(progress, -1.0F);
            // Example: progress "50" with totalTime 30 gives 0.5 and fires once currentTime
            // reaches 15. A value parsed as -1 gives -0.01, which the >= 0 check rejects.
            currentPercent =  providePercent / 100f;
            if (currentPercent >= 0 && currentTime >= currentPercent * totalTime && !fired) {
                fired = true;
                if (listener != null) {
                    listener.onAction(rootNode, name, actionInfo.getConfigs());
                }
            }
        } else {
            String progress = params.get(StringDecoder.decode(550));
            // If the value parses to -1, any currentTime of -1 or more passes the comparison, so
            // the action fires on the first such call.
            long providePercent = com.bytedance.adsdk.ugeno.util.ParseUtils.parseInt(progress, -1);
            if (currentTime >= providePercent  && !fired) {
                fired = true;
                if (listener != null) {
                    listener.onAction(rootNode, name, actionInfo.getConfigs());
                }
            }
        }
        return true;
    }
}
