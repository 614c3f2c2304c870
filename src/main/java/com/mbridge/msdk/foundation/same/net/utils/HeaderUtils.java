/*
 * Helpers for request parameters and specially prefixed strings. Each helper catches its own
 * exceptions, so failures are printed or logged instead of reaching the caller.
 */
package com.mbridge.msdk.foundation.same.net.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.StringUtils;
import com.mbridge.msdk.foundation.tools.CountUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class HeaderUtils {

    private static final String logTag = "b";

    /**
     * Adds the pair only when headers is non-null and both name and value pass
     * StringUtils.isValid; otherwise the call does nothing.
     */
    public static void addHeader(RequestParams headers, String name, String value) {
        try {
            if (headers != null && StringUtils.isValid(name) && StringUtils.isValid(value)) {
                headers.putParam(name, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A string starting with a decoded prefix is run through CountUtils.convert. Empty input does
     * nothing, and any Throwable is logged under the class tag.
     */
    public static void decodeIfEncoded(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                if (str.startsWith(StringDecoder.decode(4476))) {
                    str = CountUtils.convert(str);
                }
                if (!TextUtils.isEmpty(str)) {
                }
            }
        } catch (Throwable e) {
            LogUtil2.debug(logTag, e.getMessage());
        }
    }
}
