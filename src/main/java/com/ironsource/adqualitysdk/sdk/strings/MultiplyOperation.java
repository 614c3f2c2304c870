/*
 * Multiplies two numbers, promoting to double if either is a Double, else to long if either is a
 * Long, else using int. getOperator takes key, seed and encoded strings from StringDecoder and
 * decodes them through decrypt, which keeps four chars of rolling state plus four carry chars and
 * XORs each generated value with one input char. Both branches pass the same key mask and differ
 * only in how the seed offset is formed. decrypt runs under CipherState2.lock, whose static index
 * and current fields are shared with other decoders.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;

import com.StringDecoder;

public final class MultiplyOperation extends ArithmeticExpression {
    private static int branchParity;
    private static int branchCounter = 1;
    private static int maskInt;
    /**
     * Combined with the long and int masks and XORed into every output char; only 16 bits of the
     * combination matter.
     */
    private static char maskChar = '\uacee';
    private static long maskLong;

    public MultiplyOperation(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // Decodes an obfuscated string with a rolling four-char key state.
    private static String decrypt(String encoded, char keyMask, String seed, int seedOffset, String key) {
        char[] keyArray = (char[]) (key != null ? key.toCharArray() : key);
        char[] seedArray = (char[]) (seed != null ? seed.toCharArray() : seed);
        char[] encodedArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (CipherState2.lock) {
            // Both key and seed need at least four chars because slots 0 to 3 are indexed.
            char[] state = keyArray.clone();
            char[] carry = seedArray.clone();
            // Before the loop, the mask touches only state slot 0 and the seed offset only carry
            // slot 2.
            state[0] = (char) (keyMask ^ state[0]);
            carry[2] += (char) seedOffset;
            int length = encodedArray.length;
            char[] result = new char[length];
            CipherState2.index = 0;
            while (true) {
                int position = CipherState2.index;
                if (position >= length) {
                    return new String(result);
                }
                int carryIndex = (position + 2) % 4;
                int nextIndex = (position + 3) % 4;
                int scaled = state[position % 4] * 32718;
                char carryChar = carry[carryIndex];
                // Reduced modulo 65535, so mixed lies in 0 to 65534.
                char mixed = (char) ((scaled + carryChar) % 65535);
                CipherState2.current = mixed;
                carry[nextIndex] = (char) ((state[nextIndex] * 32718 + carryChar) / 65535);
                state[nextIndex] = mixed;
                int current = CipherState2.index;
                result[current] = (char) (int) (mixed ^ encodedArray[current] ^ maskLong ^ maskInt ^ maskChar);
                CipherState2.index = current + 1;
            }
        }
    }

    @Override
    public final String getOperator() {
        int counter = branchParity + 83;
        branchCounter = counter % 128;
        int parity = counter % 2;
        String key = StringDecoder.decode(81083);
        String seed = StringDecoder.decode(21947);
        String encoded = StringDecoder.decode(81084);
        return (parity == 0
                ? decrypt(encoded, (char) (40518 - TextUtils.indexOf("", "", 0)), seed,
                -1579825729 - TextUtils.lastIndexOf("", 'J'), key)
                : decrypt(encoded, (char) (40518 - TextUtils.indexOf("", "", 0)), seed,
                TextUtils.lastIndexOf("", '0') - 1579825729, key)).intern();
    }

    @Override
    public final Number calculate(Number top, Number bottom) {
        int counter = (branchCounter + 107) % 128;
        branchParity = counter;
        // top is checked first; a Double bottom with a non-Double top falls through to the double
        // product below.
        if (!(top instanceof Double)) {
            counter += 21;
            branchCounter = counter % 128;
            if (!(bottom instanceof Double)) {
                if (!(top instanceof Long) && !(bottom instanceof Long)) {
                    int intValue = top.intValue();
                    // Int products wrap on overflow: 65536 × 65536 gives 0.
                    return bottom.intValue() * intValue;
                }
                long longValue = top.longValue();
                // Long is used whenever either side is a Long, even if the other is an Integer.
                return bottom.longValue() * longValue;
            }
        }
        double doubleValue = top.doubleValue();
        return bottom.doubleValue() * doubleValue;
    }
}
