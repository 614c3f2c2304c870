/*
 * Handles the string delivered to the je.b callback. When the string is empty, it writes two
 * decoded strings through the je instance that s.ﭴ returns for the outermost s object. In both
 * cases it then posts an s$1$3$4$1$4 task carrying the empty flag to the main thread. ﾇ decodes
 * the strings by XOR under a lock on f.ﾒ, because its key and loop index live in static fields of
 * f that other callers share.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.i.*;

final class s$1$3$4$1 implements je.b {

    /**
     * XOR mask that ﾇ combines with the passcode-index product for every char.
     */
    private static long ｋ = -378883568601775516L;
    private static int ﻛ = 0;
    private static int ﾒ = 1;
    /**
     * Enclosing s$1$3$4 instance; the chain this$3.this$2.this$1.this$0 reaches the s object whose
     * je instance is written to.
     */
    final s$1$3$4 this$3;

    public s$1$3$4$1(s$1$3$4 provider) {
        this.this$3 = provider;
    }

    @Override
    public final void ﻛ(String id) {
        boolean empty;
        // The static counters ﻛ and ﾒ are stepped modulo 128, and the parity of the sum picks the
        // branch; both branches test id for emptiness with TextUtils.isEmpty.
        int index = ﻛ + 65;
        ﾒ = index % 128;
        if (!(index % 2 != 0)) {
            empty = TextUtils.isEmpty(id);
            int d = 73 / 0;
            if (empty) {
                je storage = s.ﭴ(this.this$3.this$2.this$1.this$0);
                int firstKey = TextUtils.indexOf("", "", 0, 0) + 2039;
                String decodedName = ﾇ(StringDecoder.d(76717), firstKey).intern();
                // Shifting the timeout right by 16 gives 0 for any timeout below 65536 ms, so the
                // key then equals the constant.
                int secondKey = 28643 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                storage.ｋ(decodedName, ﾇ(StringDecoder.d(76718), secondKey).intern(), null);
            }
        } else {
            empty = TextUtils.isEmpty(id);
            if (empty) {
                je storage2 = s.ﭴ(this.this$3.this$2.this$1.this$0);
                int firstKey = TextUtils.indexOf("", "", 0, 0) + 2039;
                String decodedName = ﾇ(StringDecoder.d(76717), firstKey).intern();
                int secondKey = 28643 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                storage2.ｋ(decodedName, ﾇ(StringDecoder.d(76718), secondKey).intern(), null);
            }
        }
        // Runs for empty and non-empty ids alike; the flag passed along tells the main-thread task
        // which case occurred.
        MainThread.runOnMainThread(new s$1$3$4$1$4(this, empty));
        ﻛ = (ﾒ + 93) % 128;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String ﾇ(String encryptedText, int passcode) {
        char[] encrytpedArray;
        if (encryptedText != null) {
            encrytpedArray = encryptedText.toCharArray();
        } else {
            encrytpedArray = null;
        }
        char[] decryptedArray;
        synchronized (f.ﾒ) {
            f.ﻐ = passcode;
            decryptedArray = new char[encrytpedArray.length];
            f.ﾇ = 0;
            // f.ﾇ is both the loop index and the multiplier, so char 3 is XORed with
            // (passcode*3)^ｋ, truncated to 16 bits.
            while (f.ﾇ < encrytpedArray.length) {
                decryptedArray[f.ﾇ] = (char) ((int) (encrytpedArray[f.ﾇ] ^ (((long) (f.ﻐ * f.ﾇ)) ^ ｋ)));
                f.ﾇ++;
            }
        }
        return new String(decryptedArray);
    }
}
