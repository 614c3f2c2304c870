package com.yk.ads.util;

import android.util.Log;

import com.StringDecoder;

/** The SDK's log: one tag, debug lines only while Constant.debugFlag is on; errors always. */
public class AdLog {
    public static final String TAG = StringDecoder.d(46594);

    public static void d(String msg) {
        if (Constant.debugFlag) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (Constant.debugFlag) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (Constant.debugFlag) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (Constant.debugFlag) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Lines about an ad's own life (loaded, shown, failed). */
    public static void ad(String msg) {
        d(msg);
    }

    /** Lines about a sub-ad (a network's part of a slot). */
    public static void subAd(String msg) {
        d(msg);
    }
}
