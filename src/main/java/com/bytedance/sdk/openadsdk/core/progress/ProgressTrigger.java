/*
 * Fires its listener once when a reported progress value reaches a threshold. execute expects the
 * current value at index 0 and the maximum at index 1. A maximum of zero or less, including an
 * unparseable one, fires at once. Otherwise the threshold is read from params (default 100) and
 * compared with the current value. The triggered flag limits onAction to one call per instance,
 * while execute keeps returning true whenever the condition holds.
 */
package com.bytedance.sdk.openadsdk.core.progress;

import android.content.Context;
import android.util.Log;

import com.SigL360;

public class ProgressTrigger extends com.bytedance.adsdk.ugeno.bjc.action.BaseAction {

    private float threshold = 100;
    private boolean triggered = false;

    public ProgressTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... objects) {
        if (objects == null || objects.length < 2) return false;

        float maxValue = com.bytedance.adsdk.ugeno.util.ParseUtils.parseFloat(String.valueOf(objects[1]), 0.0F);
        // The maximum only gates this early path and never scales the current value: with values
        // {50, 200} and threshold 40, 50 >= 40 fires.
        if (maxValue <= 0) {
            if (this.listener != null && !triggered) {
                triggered = true;
                this.listener.onAction(rootNode, name, actionInfo.getConfigs());
            }
            return true;
        }

        // Re-read on every call, as an int.
        threshold = com.bytedance.adsdk.ugeno.util.ParseUtils.parseInt(params.get(SigL360.d(8679)), 100);
        // An unparseable current value falls back to 100, which meets the default threshold of
        // 100.
        float currentValue = com.bytedance.adsdk.ugeno.util.ParseUtils.parseFloat(String.valueOf(objects[0]), 100.0F);

        String log = SigL360.d(8680) + currentValue + SigL360.d(8681) + threshold;
        Log.d(SigL360.d(8682), log);

        // With threshold 100, a current value of 80 returns false and 100 fires.
        if (currentValue >= threshold) {
            if (this.listener != null && !triggered) {
                triggered = true;
                this.listener.onAction(rootNode, name, actionInfo.getConfigs());
            }
            return true;
        }

        return false;
    }

}
