/*
 * Registers a callback with the je instance of the outermost s object. ﾒ decodes a key string and
 * passes it, together with a new s$1$3$4$1, to je.ﻐ, which ties the string later delivered to that
 * callback to this key. The decoder lets h.ﾒ expand the input into a packet and then undoes a
 * per-position XOR in place. It keeps its loop state in static h fields, guarded by a lock on h.ﾇ.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.i.*;

final class s$1$3$4 extends ir {
    private static long ﻛ = 2703359542927637431L;
    private static int ﾇ = 1;
    private static int ﾒ;

    final s$1$3 this$2;

    public s$1$3$4(s$1$3 provider) {
        this.this$2 = provider;
    }

    @Override
    public final void ﾒ() {
        je storage = s.ﭴ(this.this$2.this$1.this$0);
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Maps the timeout to -1, 0 or 1, so a positive timeout gives passcode 1.
        int timeoutSign = timeout < 0L ? -1 : (timeout == 0L ? 0 : 1);
        storage.ﻐ(ﾒ(StringDecoder.d(76719), timeoutSign).intern(), new s$1$3$4$1(this));
        // The counter step updates the static fields ﾇ and ﾒ modulo 128, and its parity decides
        // how the method exits.
        int counter = ﾇ + 39;
        ﾒ = counter % 128;
        if (!(counter % 2 != 0)) {
            return;
        }
        throw null;
    }

    // Decodes an obfuscated string constant; the first four chars are the key block.
    private static String ﾒ(String encryptedText, int passcode) {
        char[] encryptedArray = encryptedText != null ? encryptedText.toCharArray() : null;
        synchronized (h.ﾇ) {
            char[] tempPacket = h.ﾒ(ﻛ, encryptedArray, passcode);
            h.ﾒ = 4;
            while (true) {
                // The loop starts at index 4, so the returned string is four chars shorter than
                // the packet.
                if (h.ﾒ >= tempPacket.length) {
                    return new String(tempPacket, 4, tempPacket.length - 4);
                }
                h.ﻛ = (h.ﾒ - 4);
                // Each char is XORed with one of the four leading chars, chosen by index mod 4,
                // and with (index-4)*ﻛ; for index 6 that is tempPacket[2] and 2*ﻛ, truncated to 16
                // bits.
                tempPacket[h.ﾒ] = (char) ((int) (((long) tempPacket[h.ﾒ]) ^ (tempPacket[h.ﾒ % 4] ^ (h.ﻛ * ﻛ))));
                h.ﾒ++;
            }
        }
    }
}
