/*
 * Fires this trigger's action the first time the value passed to execute equals the configured
 * value from params, both read as non-negative ints. The matched flag is never cleared, so later
 * matches do nothing for the life of the object.
 */
package com.bytedance.sdk.openadsdk.core.ekn.trigger;

import android.content.Context;

import com.StringDecoder;

public class ValueMatchTrigger extends com.bytedance.adsdk.ugeno.bjc.action.BaseAction {

    private boolean matched;

    public ValueMatchTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (params == null || params.isEmpty()) {
            return false;
        }
        try {
            Object object = args[0];
            if (object == null) {
                return false;
            }
            // toString lets any argument type be compared, so a Long 3 and the String "3" both
            // give 3. A value parsed as -1 is rejected by the >= 0 check below.
            int value = com.bytedance.adsdk.ugeno.util.ParseUtils.parseInt(object.toString(), -1);
            if (params.containsKey(StringDecoder.decode(88405))) {
                int valueConfig = com.bytedance.adsdk.ugeno.util.ParseUtils.parseInt(params.get(StringDecoder.decode(88405)), -1);
                if (value >= 0 && valueConfig >= 0 && value == valueConfig && !matched) {
                    matched = true;
                    if (listener != null) {
                        listener.onAction(rootNode, name, actionInfo.getConfigs());
                    }
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return true;
    }
}
