/*
 * Returns true when a string parses as a URI whose scheme equals one decoded value, or whose host
 * equals one of two others. Any exception, such as a null scheme or host, counts as no match.
 */
package com.belrenor.deviceinfo2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

public abstract class UriUtils {

    public static boolean isTrustedUri(final String s) {
        try {
            if (!TextUtils.isEmpty(s) && Uri.parse(s).getScheme().equals(StringDecoder.decode(155))) {
                return true;
            }
        }
        catch (Throwable throwable1) {
            Log.getStackTraceString(throwable1);
        }
        // The host check sits in its own try block, so a URI with no scheme can still match by
        // host.
        try {
            if (!TextUtils.isEmpty(s)) {
                final Uri parse2 = Uri.parse(s);
                if (parse2.getHost().equals(StringDecoder.decode(156)) || parse2.getHost().equals(StringDecoder.decode(15566))) {
                    return true;
                }
            }
        } catch (Throwable throwable2) {
            Log.getStackTraceString(throwable2);
        }
        return false;
    }
}
