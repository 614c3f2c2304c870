package com.bytedance.sdk.openadsdk.core.ekn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.view.text.TextWidget;
import com.bytedance.sdk.component.utils.ResourceHelper;

public class NumberFormatTextView extends TextWidget {

    public NumberFormatTextView(Context context) {
        super(context);
    }

    /**
     * super.setText shows the raw text first. When str parses as an int, it is replaced by the
     * formatted number wrapped in two fixed strings.
     */
    @Override
    public void setText(String str) {
        super.setText(str);

        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (TextUtils.equals(StringDecoder.decode(2143), str)) {
            return;
        }
        // Non-integer input or a bad format string leaves the raw text in place.
        try {
            String value = ResourceHelper.getString(context, StringDecoder.decode(8428));
            String formatted = String.format(value, Integer.parseInt(str));
            ((TextView) view).setText(StringDecoder.decode(585) + formatted + StringDecoder.decode(323));
        } catch (Exception e) {

        }
    }
}
