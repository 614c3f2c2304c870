/*
 * Tests whether a comparison value is positive and decodes its operator text with a keyed stream
 * over four-char state. getOperator pulls key, seed and encoded strings from StringDecoder,
 * derives a key mask and seed offset from counter parity and platform values, then hands them all
 * to decrypt and interns the result. decrypt holds CipherState2.lock because its index and current
 * fields are static and shared with other decoders. verifyComparison returns true only for c
 * greater than zero.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;

public final class ModuloKeyDecoder extends UnsupportedComparison {
    private static char maskChar;
    private static long maskLong;
    private static int maskInt = -1105404561;
    private static int branchCounter = 1;
    private static int branchParity;

    public ModuloKeyDecoder(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // Decodes an obfuscated string with a rolling four-char key state.
    private static String decrypt(String encoded, char keyMask, String seed, int seedOffset, String key) {
        char[] keyArray = (char[]) (key != null ? key.toCharArray() : key);
        char[] seedArray = (char[]) (seed != null ? seed.toCharArray() : seed);
        char[] encodedArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (CipherState2.lock) {
            // key and seed must each have at least four chars, since slots 0 to 3 are read and
            // written; the loop works on copies of them.
            char[] state = keyArray.clone();
            char[] carry = seedArray.clone();
            state[0] = (char) (keyMask ^ state[0]);
            // Only the low 16 bits of seedOffset survive the char cast.
            carry[2] += (char) seedOffset;
            int length = encodedArray.length;
            char[] result = new char[length];
            CipherState2.index = 0;
            while (true) {
                int position = CipherState2.index;
                if (position >= length) {
                    return new String(result);
                }
                // Position i reads state[i%4] and carry[(i+2)%4] and writes slot (i+3)%4; at i = 5
                // it reads state[1] and carry[3] and overwrites carry[0] and state[0].
                int carryIndex = (position + 2) % 4;
                int nextIndex = (position + 3) % 4;
                int scaled = state[position % 4] * 32718;
                char carryChar = carry[carryIndex];
                char mixed = (char) ((scaled + carryChar) % 65535);
                CipherState2.current = mixed;
                // The carry for the slot is the quotient by 65535 of that slot's old scaled value,
                // so it must be computed before the next line replaces the slot.
                carry[nextIndex] = (char) ((state[nextIndex] * 32718 + carryChar) / 65535);
                state[nextIndex] = mixed;
                int current = CipherState2.index;
                // Only the low 16 bits of the combined masks affect the output char.
                result[current] = (char) (int) (mixed ^ encodedArray[current] ^ maskLong ^ maskInt ^ maskChar);
                CipherState2.index = current + 1;
            }
        }
    }

    @Override
    public final String getOperator() {
        int counter = branchParity + 7;
        branchCounter = counter % 128;
        int parity = counter % 2;
        String key = StringDecoder.decode(81074);
        String seed = StringDecoder.decode(21947);
        String encoded = StringDecoder.decode(81075);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        char keyMask;
        int seedOffset;
        // Counter parity chooses which formula builds the key mask and the seed offset.
        if (parity == 0) {
            keyMask = (char) (35947 << (packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1));
            seedOffset = 1685221337 / (ViewConfiguration.getMaximumFlingVelocity() * 118);
        } else {
            keyMask = (char) (35947 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
            seedOffset = 1685221337 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        }
        return decrypt(encoded, keyMask, seed, seedOffset, key).intern();
    }

    @Override
    public final boolean verifyComparison(int c) {
        // Zero and negative c both give false.
        if (c > 0) {
            int counter = (branchCounter = (branchParity + 23) % 128) + 115;
            branchParity = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }
}
