/*
 * Static debug helpers: a pair of trace counters and a warning logger that prints each distinct
 * message once. traceEnabled starts false, and then trace does nothing. In that state consumeCount
 * returns 0 and uses up one pending skipped section per call while skippedDepth is above zero.
 */
package com.kwai.network.core;

import android.util.Log;

import com.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public class DebugLog {
    public static boolean debugEnabled;
    /**
     * Remembers every message already logged; warnOnce only adds to it, so it grows by one entry
     * for each new distinct message.
     */
    public static final Set<String> loggedMessages = new HashSet<>();
    public static boolean traceEnabled = false;
    public static int depth = 0;
    public static int skippedDepth = 0;

    public static void trace(String section) {
        if (!traceEnabled) {
            return;
        }
        if (depth != 20) {
            throw null;
        }
        skippedDepth++;
    }

    public static void ignore(String str) {
    }

    /**
     * Pending skips from trace are used up first, one per call, and each returns 0 before
     * traceEnabled is looked at.
     */
    public static float consumeCount(String section) {
        int skipped = skippedDepth;
        if (skipped > 0) {
            skippedDepth = skipped - 1;
            return 0.0f;
        }
        if (!traceEnabled) {
            return 0.0f;
        }
        if (--depth == -1) {
            throw new IllegalStateException(StringDecoder.d(7574));
        }
        throw null;
    }

    public static void warnOnce(String message) {
        if (loggedMessages.contains(message)) {
            return;
        }
        // The message is logged before it is recorded. A second call with an equal string returns
        // early at the contains check.
        Log.w(StringDecoder.d(30565), message);
        loggedMessages.add(message);
    }
}
