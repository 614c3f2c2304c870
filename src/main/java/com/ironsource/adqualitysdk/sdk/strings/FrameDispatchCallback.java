/*
 * A Choreographer frame callback that, when the next frame arrives, forwards its SafeRunnable2 to
 * MainThread.postToWorkerThread. If that call throws, it decodes a log tag and a message with
 * decrypt and reports the Throwable through AdQualityLogger.logErrorDetailed. The error is
 * reported rather than rethrown. decrypt is a keyed character cipher that shares CharCipher's lock
 * and static fields with other callers.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;

final class FrameDispatchCallback implements Choreographer.FrameCallback {
    // Counters maintained by the control-flow checks below
    private static int flowSeed = 1;
    private static int flowState;
    private static long cipherKey = -2943514433089080825L;
    private static char charMask;
    private static int keyMask;
    /**
     * Runnable forwarded on each doFrame. It is set once by the constructor.
     */
    private  SafeRunnable2 callback;

    public FrameDispatchCallback( SafeRunnable2 callback) {
        this.callback = callback;
    }

    // Decodes the input with a rolling four-character state derived from the seed and key texts
    private static String decrypt(String inputText, char mask, String keyText, int keyAdjust, String seedText) {
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] input = inputText != null ? inputText.toCharArray() : null;
        // CharCipher.index and current are static and shared, so the lock serializes decoding.
        synchronized (CharCipher.lock) {
            // seedText and keyText must be non-null and hold at least four characters, because
            // positions 0 to 3 of both arrays are read and written.
            char[] state = seedChars.clone();
            char[] key = keyChars.clone();
            // The mask changes only the first state character, and keyAdjust changes only key[2].
            state[0] = (char) (mask ^ state[0]);
            key[2] += (char) keyAdjust;
            int length = input.length;
            char[] result = new char[length];
            CharCipher.index = 0;
            while (CharCipher.index < length) {
                int position = CharCipher.index;
                int next = (position + 2) % 4;
                int target = (position + 3) % 4;
                char keyValue = key[next];
                // For position i, value = (state[i%4] * 32718 + key[(i+2)%4]) % 65535. At i = 0
                // this reads state[0] and key[2], then writes key[3] and state[3]. Later
                // characters therefore depend on earlier ones.
                char value = (char) ((state[position % 4] * 32718 + keyValue) % 65535);
                CharCipher.current = value;
                key[target] = (char) ((state[target] * 32718 + keyValue) / 65535);
                state[target] = value;
                // Also XORs in keyMask and charMask. Both are static fields that this class never
                // assigns, so they stay at their default of zero.
                result[position] = (char) (value ^ input[position] ^ cipherKey ^ keyMask ^ charMask);
                CharCipher.index = position + 1;
            }
            return new String(result);
        }
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        flowState = (flowSeed + 101) % 128;
        // Any Throwable from posting is caught, so doFrame always returns normally to
        // Choreographer.
        try {
            MainThread.postToWorkerThread(callback);
        }
        catch(Throwable t) {
            // Color.argb(0, 0, 0, 0) is 0, so the tag is decoded with a zero mask.
            char tagMask = (char) Color.argb(0, 0, 0, 0);
            int tagAdjust = ViewConfiguration.getPressedStateDuration() >> 16;
            String tagSeed = StringDecoder.decode(76712);
            String tagInput = StringDecoder.decode(76713);
            String key = StringDecoder.decode(76714);
            String tag = decrypt(tagInput, tagMask, key, tagAdjust, tagSeed).intern();
            // MeasureSpec.getSize(0) is 0, so the message mask is 49709.
            char messageMask = (char) (View.MeasureSpec.getSize(0) + 49709);
            int messageAdjust = -1 - ImageFormat.getBitsPerPixel(0);
            String messageSeed = StringDecoder.decode(76715);
            // The message uses the same key text as the tag but its own seed, mask and adjustment.
            // The final false is passed through to the logger.
            AdQualityLogger.logErrorDetailed(tag, decrypt(StringDecoder.decode(76716), messageMask, key, messageAdjust, messageSeed).intern(), t, false);
            return;
        }
        flowState = (flowSeed + 107) % 128;
    }
}
