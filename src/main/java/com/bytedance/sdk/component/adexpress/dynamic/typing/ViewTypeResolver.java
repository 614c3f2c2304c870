/*
 * Derives an integer view type from a style's key and button text, returning 0 for anything not
 * recognised.
 */
package com.bytedance.sdk.component.adexpress.dynamic.typing;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.StyleAttrs;

public class ViewTypeResolver {
    public static int resolve(StyleAttrs styleAttrs) {
        if (styleAttrs == null) {
            return 0;
        }
        String tag = styleAttrs.getButtonText();
        String key = styleAttrs.getKey();
        // A type other than 0 needs a non-empty key equal to one decoded value and a non-empty
        // button text matching one of three others.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tag) || !(key.equals(StringDecoder.d(8678)))) {
            return 0;
        }
        if (tag.equals(StringDecoder.d(35246))) {
            return 2;
        }
        if (tag.equals(StringDecoder.d(35245))) {
            return 3;
        }
        if (tag.equals(StringDecoder.d(24993))) {
            return 1;
        }
        return 0;
    }
}
