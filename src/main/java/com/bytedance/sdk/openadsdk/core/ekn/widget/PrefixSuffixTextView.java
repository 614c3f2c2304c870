/*
 * A text widget that shows its text between a prefix and a suffix taken from template attributes,
 * then sizes itself to the measured width. setAttribute stores the prefix and suffix. render shows
 * only the prefix and suffix, centered. setText joins prefix, text and suffix, then sets the width
 * from that string plus padding.
 */
package com.bytedance.sdk.openadsdk.core.ekn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.view.text.TextWidget;

public class PrefixSuffixTextView extends TextWidget {

    /**
     * Null until setAttribute sets it. setText and render turn it into an empty string when it is
     * empty or equals the fixed placeholder string.
     */
    private String suffix;

    private String prefix;

    public PrefixSuffixTextView(Context context) {
        super(context);
    }

    @Override
    public void setText(String str) {

        // The same placeholder check is applied to str, suffix and prefix, so that value never
        // appears literally in the joined text.
        if (TextUtils.isEmpty(str) || TextUtils.equals(str, StringDecoder.decode(2143))) {
            str = "";
        }

        if (TextUtils.isEmpty(suffix) || TextUtils.equals(suffix, StringDecoder.decode(2143))) {
            suffix = "";
        }
        if (TextUtils.isEmpty(prefix) || TextUtils.equals(prefix, StringDecoder.decode(2143))) {
            prefix = "";
        }
        // Example: prefix "$", text "5" and suffix " off" show "$5 off". The inherited text field
        // keeps the joined string.
        text = prefix + str + suffix;
        ((TextView) view).setText(text);

        try {
            // 根据文字宽度设置组件宽度
            float paddingLeft = hasPaddingLeft ? this.paddingLeft : padding;
            float paddingRight = hasPaddingRight ? this.paddingRight : padding;
            float width = ((TextView) view).getPaint().measureText(text);
            if (width >= 0) {
                int widthComp = (int) (paddingLeft + width + paddingRight);
                setWidth(widthComp);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void render() {
        super.render();
        if (TextUtils.isEmpty(suffix) || TextUtils.equals(suffix, StringDecoder.decode(2143))) {
            suffix = "";
        }
        if (TextUtils.isEmpty(prefix) || TextUtils.equals(prefix, StringDecoder.decode(2143))) {
            prefix = "";
        }
        // render shows no body text, only prefix plus suffix, until setText is called.
        text = prefix + suffix;
        ((TextView) view).setText(text);
        ((TextView) view).setGravity(Gravity.CENTER);
    }

    /**
     * super handles every key first. These two keys also set prefix and suffix, which take effect
     * on the next setText or render call.
     */
    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        if (key.equals(StringDecoder.decode(8683))) {
            prefix = value;
        } else if (key.equals(StringDecoder.decode(8684))) {
            suffix = value;
        }
    }

}
