/*
 * Subtracts bottom from top with numeric promotion: double when either side is a Double, long when
 * either is a Long, otherwise int. getOperator reads key, seed and encoded strings from
 * StringDecoder, derives a key mask and seed offset from counter parity and the sign of the global
 * action key timeout, then decodes through decrypt under CipherState2.lock and interns the text.
 * The static branchCounter and branchParity fields are shared by all instances and reassigned as
 * calculate and getOperator run.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.ViewConfiguration;

import com.StringDecoder;

public final class SubtractOperation extends ArithmeticExpression {
    private static int maskInt;
    private static int branchCounter = 1;
    private static int branchParity;
    private static char maskChar;
    /**
     * Only its low 16 bits reach an output char after the char cast.
     */
    private static long maskLong = -8796329455380329577L;

    public SubtractOperation(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // Decodes an obfuscated string with a rolling four-char key state.
    private static String decrypt(String encoded, char keyMask, String seed, int seedOffset, String key) {
        char[] keyArray = (char[]) (key != null ? key.toCharArray() : key);
        char[] seedArray = (char[]) (seed != null ? seed.toCharArray() : seed);
        char[] encodedArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (CipherState2.lock) {
            char[] state = keyArray.clone();
            char[] carry = seedArray.clone();
            // key must hold at least four chars because the loop indexes state slots 0 to 3; the
            // same holds for seed and the carry slots.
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
                // mixed ranges over 0 to 65534 since the sum is reduced modulo 65535.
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
        int counter = branchCounter + 51;
        branchParity = counter % 128;
        int parity = counter % 2;
        String key = StringDecoder.decode(81078);
        String seed = StringDecoder.decode(81079);
        String encoded = StringDecoder.decode(81080);
        // The timeout is reduced to its sign, −1, 0 or 1, before it affects either value.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char keyMask;
        int seedOffset;
        if (parity != 0) {
            keyMask = (char) (41827 >>> (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            // The timeout is read again for the seed offset rather than reusing the first read.
            long timeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout();
            seedOffset = 978632675 >>> (timeoutAgain < 0L ? -1 : timeoutAgain == 0L ? 0 : 1);
        } else {
            keyMask = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 41827);
            long timeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout();
            seedOffset = 978632675 - (timeoutAgain < 0L ? -1 : timeoutAgain == 0L ? 0 : 1);
        }
        return decrypt(encoded, keyMask, seed, seedOffset, key).intern();
    }

    @Override
    public final Number calculate(Number top, Number bottom) {
        if (!(top instanceof Double)) {
            int counter = branchCounter;
            int next = counter + 71;
            branchParity = next % 128;
            if (next % 2 != 0) {
                boolean bottomIsDouble = bottom instanceof Double;
                throw null;
            }
            if (!(bottom instanceof Double)) {
                // The int path is taken only when neither operand is a Long; a Long on either side
                // reaches the long subtraction below.
                if (!(top instanceof Long)) {
                    counter += 89;
                    branchParity = counter % 128;
                    if (!(bottom instanceof Long)) {
                        // Int subtraction wraps: Integer.MIN_VALUE − 1 gives Integer.MAX_VALUE.
                        Integer difference = top.intValue() - bottom.intValue();
                        int after = branchParity + 65;
                        branchCounter = after % 128;
                        if (after % 2 == 0) {
                            int trap = 64 / 0;
                        }
                        return difference;
                    }
                }
                // Also reached when top is an Integer and bottom a Long, which promotes top
                // through longValue.
                Long difference = top.longValue() - bottom.longValue();
                int after = branchCounter + 95;
                branchParity = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return difference;
            }
        }
        // A Double on either side lands here, and the result is boxed as a Double.
        return top.doubleValue() - bottom.doubleValue();
    }
}
