package com.bytedance.sdk.openadsdk.core.ekn.trigger;

import android.content.Context;

import com.StringDecoder;

public class ValueMatchTrigger extends com.bytedance.adsdk.ugeno.bjc.bjc.hkl {

    private boolean matched;

    public ValueMatchTrigger(Context context) {
        super(context);
    }

    /**
     * Fires once, the first time args[0] parses to the configured non-negative integer. After
     * that, matched stays true for the life of the object.
     */
    @Override
    public boolean nb(Object... args) {
        if (bme == null || bme.isEmpty()) {
            return false;
        }
        try {
            Object object = args[0];
            if (object == null) {
                return false;
            }
            // Unparseable values become -1, and the value >= 0 check keeps -1 from ever matching.
            int value = com.bytedance.adsdk.ugeno.uym.hkl.nb(object.toString(), -1);
            if (bme.containsKey(StringDecoder.decode(88405))) {
                int valueConfig = com.bytedance.adsdk.ugeno.uym.hkl.nb(bme.get(StringDecoder.decode(88405)), -1);
                if (value >= 0 && valueConfig >= 0 && value == valueConfig && !matched) {
                    matched = true;
                    if (nb != null) {
                        nb.nb(feh_3, on_3, hkl_3.feh());
                    }
                }
            }
        } catch (Throwable e) {
            // Any exception, including an empty args array, is treated as no match.
            return false;
        }
        return true;
    }
}
