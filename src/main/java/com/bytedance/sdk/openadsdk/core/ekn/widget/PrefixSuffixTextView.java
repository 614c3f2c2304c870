package com.bytedance.sdk.openadsdk.core.ekn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.icm.on.feh;
import com.bytedance.adsdk.ugeno.icm.on.nb;

public class PrefixSuffixTextView extends feh {

    private String suffix;

    private String prefix;

    public PrefixSuffixTextView(Context context) {
        super(context);
    }

    /**
     * Shows prefix + str + suffix. Each part that is null, empty or equal to the decode(2143)
     * value is treated as "".
     */
    @Override
    public void bz(String str) {

        if (TextUtils.isEmpty(str) || TextUtils.equals(str, StringDecoder.decode(2143))) {
            str = "";
        }

        // The normalised value is written back to the field, so a suffix equal to the decode(2143)
        // value is lost for later calls.
        if (TextUtils.isEmpty(suffix) || TextUtils.equals(suffix, StringDecoder.decode(2143))) {
            suffix = "";
        }
        if (TextUtils.isEmpty(prefix) || TextUtils.equals(prefix, StringDecoder.decode(2143))) {
            prefix = "";
        }
        nb_4 = prefix + str + suffix;
        ((nb) bme_3).setText(nb_4);

        // The width is left padding + text width + right padding. For example, 8 + 40.5 + 8
        // becomes 56 after truncation. Any failure leaves the width unchanged.
        try {
            // 根据文字宽度设置组件宽度
            float paddingLeft = wc ? if__2 : qqv;
            float paddingRight = bw ? yl : qqv;
            float width = ((nb) bme_3).getPaint().measureText(nb_4);
            if (width >= 0) {
                int widthComp = (int) (paddingLeft + width + paddingRight);
                bme(widthComp);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Until text is bound, only prefix + suffix is shown, centred.
     */
    @Override
    public void feh() {
        super.feh();
        if (TextUtils.isEmpty(suffix) || TextUtils.equals(suffix, StringDecoder.decode(2143))) {
            suffix = "";
        }
        if (TextUtils.isEmpty(prefix) || TextUtils.equals(prefix, StringDecoder.decode(2143))) {
            prefix = "";
        }
        nb_4 = prefix + suffix;
        ((nb) bme_3).setText(nb_4);
        ((nb) bme_3).setGravity(Gravity.CENTER);
    }

    /**
     * super handles every key first. These two keys also set prefix and suffix, which take effect
     * on the next bz or feh call.
     */
    @Override
    public void nb(String key, String value) {
        super.nb(key, value);
        if (key.equals(StringDecoder.decode(8683))) {
            prefix = value;
        } else if (key.equals(StringDecoder.decode(8684))) {
            suffix = value;
        }
    }

}
