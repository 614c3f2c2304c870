/*
 * Writes log lines under one decoded tag, gated by the static flag
 * com.iab.omid.library.unity3d.a_2.a; an info message is written only when that flag is set and
 * the message is non-empty.
 */
package com.iab.omid.library.unity3d.utils;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

public final class d {

    public static void a(String message) {
        if (com.iab.omid.library.unity3d.a_2.a && !TextUtils.isEmpty(message)) {
            Log.i(
                    StringDecoder.decode(7537),
                    message
            );
        }
    }

    /**
     * An error is logged when the flag is set and the message is non-empty, and also whenever
     * exception is non-null, whatever the flag says.
     */
    public static void a(String message, Exception exception) {
        if(!com.iab.omid.library.unity3d.a_2.a || TextUtils.isEmpty(message)) {
            if (exception == null) {
                return;
            }
        }
        Log.e(
                StringDecoder.decode(7537),
                message,
                exception
        );
    }
}
