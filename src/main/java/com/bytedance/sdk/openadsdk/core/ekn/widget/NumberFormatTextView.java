package com.bytedance.sdk.openadsdk.core.ekn.widget;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.icm.on.feh;
import com.bytedance.adsdk.ugeno.icm.on.nb;
import com.bytedance.sdk.component.utils.qtr;

public class NumberFormatTextView extends feh {

    public NumberFormatTextView(Context context) {
        super(context);
    }

    /**
     * super.bz shows the raw text first. When str parses as an int, it is replaced by the
     * formatted number wrapped in two fixed strings.
     */
    @Override
    public void bz(String str) {
        super.bz(str);

        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (TextUtils.equals(StringDecoder.decode(2143), str)) {
            return;
        }
        // Non-integer input or a bad format string leaves the raw text in place.
        try {
            String value = qtr.nb(feh_3, StringDecoder.decode(8428));
            String formatted = String.format(value, Integer.parseInt(str));
            ((nb) bme_3).setText(StringDecoder.decode(585) + formatted + StringDecoder.decode(323));
        } catch (Exception e) {

        }
    }
}
