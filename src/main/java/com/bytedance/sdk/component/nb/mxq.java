/*
 * Builds the text payloads sent back to the page. nb(String, boolean) wraps a result,
 * nb(Throwable) wraps an error code taken from gl or 0, and nb() yields an empty payload. The
 * static flag set by nb(boolean) decides whether a StringSlicer slice of the input is appended.
 */
package com.bytedance.sdk.component.nb;

import android.text.TextUtils;

import com.StringDecoder;

import util.text.IntJoiner;
import evbelor.vfito.NameJoiner;
import evbelor.vfito.StringSlicer;

class mxq {
    private static boolean nb;

    public static String nb() {
        return "";
    }

    public static String nb(String input, boolean hide) {
        // Null or empty input returns a fixed decoded string.
        if (TextUtils.isEmpty(input))
            return StringDecoder.decode(13694);
        String prefix = "";
        if (nb && !hide)
            prefix = StringSlicer.slice(input, 1, 1);
        String withPrefix = StringDecoder.decode(13695).concat(String.valueOf(input));
        String suffix = StringDecoder.decode(1140);
        return prefix.isEmpty() ? NameJoiner.join(withPrefix, suffix) : withPrefix + StringDecoder.decode(587) + prefix + suffix;
    }

    public static String nb(Throwable throwable) {
        int code = 0;
        if (throwable instanceof gl)
            code = ((gl) throwable).nb;
        return IntJoiner.join(new StringBuilder(StringDecoder.decode(13696)), code, StringDecoder.decode(1140));
    }

    public static void nb(boolean enabled) {
        nb = enabled;
    }
}
