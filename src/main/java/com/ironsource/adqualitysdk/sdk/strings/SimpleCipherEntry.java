/*
 * Gives an adapter an empty handler map, a null class lookup and a name produced by a character
 * XOR over a string from StringDecoder.d. The shared static counters sequence and counter are read
 * and rewritten by each overridden method, so the results of isEnabled and isReady depend on which
 * calls came before them. getName is the only path into processString.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.ViewConfiguration;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public final class SimpleCipherEntry extends BaseAdapter2 {
    private static int sequence = 1;
    private static int counter;
    private static long key = -6536688573272972428L;

    public SimpleCipherEntry(String name) {
        super(name);
    }

    /**
     * Each char is XORed with seed*index and with key; the multiply binds tighter than the XOR,
     * and the long result is cut to its low 16 bits by the char cast. At index 0 the seed term is
     * 0, so output[0] is data[0] XORed with key alone. str must be non-null.
     */
    private static String processString(String str, int seed) {
        char[] data = str != null ? str.toCharArray() : null;
        char[] output;
        // The seed and loop index sit in XorState's shared static fields, so the lock keeps
        // concurrent callers from overwriting each other's loop state.
        synchronized (XorState.lock) {
            XorState.seed = seed;
            output = new char[data.length];
            for (XorState.index = 0; XorState.index < data.length; XorState.index++) {
                output[XorState.index] = (char) (data[XorState.index] ^ XorState.seed * XorState.index ^ key);
            }
        }
        return new String(output);
    }

    @Override
    public final boolean isEnabled() {
        int step = counter;
        // The result follows the parity of counter: counter 0 gives next 49, so sequence becomes
        // 49 and isEnabled is true.
        int next = step + 49;
        sequence = next % 128;
        boolean isEnabled = next % 2 != 0;
        step += 117;
        sequence = step % 128;
        if (step % 2 == 0) {
            int i = 79 / 0;
        }
        return isEnabled;
    }

    @Override
    public final boolean isReady() {
        // True when sequence is odd: sequence 1 gives step 36, so counter becomes 36 and the
        // result is true.
        int step = sequence + 35;
        int next = step % 128;
        counter = next;
        boolean isReady = step % 2 == 0;
        next += 93;
        sequence = next % 128;
        if (next % 2 == 0) {
            int i = 28 / 0;
        }
        return isReady;
    }

    @Override
    public final Map<String, BaseAdapter2.BridgeHandler> getHandlers() {
        Map<String, BaseAdapter2.BridgeHandler> hashMap = new HashMap<String, BaseAdapter2.BridgeHandler>();
        int step = counter + 79;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    @Override
    public final String getName() {
        counter = (sequence + 3) % 128;
        // For a window touch slop under 256 px the shift yields 0 and the seed is 60757.
        int seed = (60757 + (ViewConfiguration.getWindowTouchSlop() >> 8));
        // intern() returns the canonical pooled instance, so repeated calls give identical
        // references.
        String decrypted = processString(StringDecoder.d(76365), seed).intern();
        int step = counter + 81;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return decrypted;
    }

    @Override
    public final Class findClass(String className) {
        int step = (sequence = (counter + 111) % 128) + 71;
        counter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }
}
