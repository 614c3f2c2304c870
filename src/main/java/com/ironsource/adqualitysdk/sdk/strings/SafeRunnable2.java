/*
 * Runs subclass work in execute() inside run(), so that any Throwable it raises is caught and
 * passed to logError instead of leaving the thread. logError builds its tag and message texts by
 * XOR-decoding strings fetched from StringDecoder. It then passes them, with the throwable, to
 * ErrorReporter2 and to two AdQualityLogger calls. Two static counters, shared by every instance,
 * are advanced on each run and on each logError call.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;

public abstract class SafeRunnable2 implements Runnable {
    /**
     * Subclasses put their work here; any Throwable thrown from it, checked, unchecked or Error,
     * ends the run after logError.
     */
    public abstract void execute() throws Exception;

    /**
     * XORed into every decoded char; only its low 16 bits reach the result, because each XOR is
     * cast to char.
     */
    private static long xorKey = 6555269478949392688L;

    private static int callCounter = 1;
    private static int stateIndex;

    @Override
    public final void run() {
        // Example with callCounter at 1: stateIndex becomes 122, and after a normal return counter
        // is 229 and callCounter becomes 101.
        stateIndex = (callCounter + 121) % 128;

        try {
            execute();
        } catch (Throwable e) {
            // A second failure inside logError is swallowed, so run() still returns normally; the
            // counter update below is skipped on this path.
            try {
                logError(e);
            } catch (Throwable e2) {
                // Failures while reporting are ignored.
            }
            return;
        }
        // Counter bookkeeping; the throw is not reached while callCounter stays odd.
        int counter = stateIndex + 107;
        callCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    // XOR-based decoding with a position-dependent factor.
    private static String decodeString(String encoded, int delta) {
        char[] encodedChars = null;
        // encodedChars stays null for null input and its length is read below, so callers must
        // pass a non-null string.
        if (encoded != null) {
            encodedChars = encoded.toCharArray();
        }

        // factor and index live in the shared XorState, so holding the lock keeps concurrent
        // decodes from overwriting each other's position.
        synchronized (XorState.lock) {
            XorState.factor = delta;
            char[] output = new char[encodedChars.length];

            XorState.index = 0;
            while (XorState.index < encodedChars.length) {
                // factor * index is an int product that can overflow before it is widened and
                // XORed with the long key; at index 0 the product is 0, so the first char is XORed
                // with the key alone.
                output[XorState.index] = (char) (
                        encodedChars[XorState.index] ^
                                (XorState.factor * XorState.index ^ xorKey)
                );
                XorState.index++;
            }
            return new String(output);
        }
    }

    public void logError(Throwable throwable) {
        String encodedTag = StringDecoder.decode(91753);
        // encodedTag is decoded again for each logger call below instead of reusing tag; each
        // delta is a constant adjusted by a platform call's result.
        String tag = decodeString(encodedTag, 21929 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();

        String encodedPrefix = StringDecoder.decode(91754);
        String info1 = new StringBuilder()
                .append(decodeString(encodedPrefix, Color.argb(0, 0, 0, 0) + 7283).intern())
                .append(getClass().getName())
                .toString();

        String info2 = new StringBuilder()
                .append(decodeString(StringDecoder.decode(91755), View.MeasureSpec.getSize(0) + 39857).intern())
                .append(getClass().getName())
                .append(decodeString(StringDecoder.decode(91756), TextUtils.getOffsetBefore("", 0) + 40627).intern())
                .toString();

        // Reporting runs first; if it throws, the two log calls are skipped and run() swallows the
        // error.
        ErrorReporter2.reportError(tag, info1, info2, throwable);

        float complexValue = TypedValue.complexToFloat(0);
        AdQualityLogger.logWarning(
                decodeString(encodedTag, 21929 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)).intern(),
                new StringBuilder()
                        .append(decodeString(encodedPrefix, 7282 - TextUtils.lastIndexOf("", '0', 0)).intern())
                        .append(getClass().getName())
                        .toString()
        );

        AdQualityLogger.logErrorSilently(
                decodeString(encodedTag, 21928 - TextUtils.lastIndexOf("", '0', 0)).intern(),
                decodeString(StringDecoder.decode(91757), 4930 - TextUtils.lastIndexOf("", '0', 0)).intern(),
                throwable
        );

        // Counter bookkeeping; the guarded division is not reached while stateIndex stays even.
        int counter = stateIndex + 111;
        callCounter = counter % 128;
        // When called from run, stateIndex is even: with 122, counter is 233 and callCounter
        // becomes 105.
        if (counter % 2 == 0) {
            int trap = 98 / 0;
        }
    }
}
