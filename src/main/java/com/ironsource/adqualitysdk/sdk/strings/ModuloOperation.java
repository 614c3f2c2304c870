/*
 * Computes the remainder of two numbers and decodes its operator text with a position-keyed XOR.
 * calculate uses double arithmetic when either operand is a Double, else long when either is a
 * Long, else int, so types such as Float or Short are truncated through intValue. getOperator
 * derives the XOR key from counter parity and the sign of the process CPU time, then interns the
 * decoded string.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;

public final class ModuloOperation extends ArithmeticExpression {
    private static int branchCounter = 1;
    /**
     * Only its low 16 bits affect a decoded char.
     */
    private static long xorMask = -1006282281212763005L;
    private static int branchParity;

    public ModuloOperation(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // XORs each char with its index times the key and a fixed mask.
    private static String decrypt(String encoded, int key) {
        char[] secretArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // XorState's key and index are static and shared with other decoders, so they must only
        // change under this lock.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] secretChars = new char[secretArray.length];
            XorState.index = 0;
            while (true) {
                int position = XorState.index;
                if (position >= secretArray.length) {
                    return new String(secretChars);
                }
                // Each char is input ^ (key*i) ^ mask, cut to 16 bits; for key 3 at position 2 the
                // middle term is 6, and at position 0 the key has no effect.
                secretChars[position] = (char) (int) (secretArray[position] ^ XorState.key * position ^ xorMask);
                XorState.index++;
            }
        }
    }

    @Override
    public final String getOperator() {
        int counter = branchParity + 75;
        branchCounter = counter % 128;
        int parity = counter % 2;
        String encoded = StringDecoder.decode(81076);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String operator = decrypt(encoded,
                parity == 0 ? 51674 / (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1)
                : 51674 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
        branchCounter = (branchParity + 27) % 128;
        return operator;
    }

    @Override
    public final Number calculate(Number top, Number bottom) {
        int counter = branchCounter;
        branchParity = (counter + 63) % 128;
        if (!(top instanceof Double)) {
            counter += 45;
            branchParity = counter % 128;
            if (counter % 2 != 0) {
                boolean bottomIsDouble = bottom instanceof Double;
                int trap = 7 / 0;
                if (bottomIsDouble) {
                    Double result = top.doubleValue() % bottom.doubleValue();
                    branchParity = (branchCounter + 79) % 128;
                    return result;
                }
            } else if (bottom instanceof Double) {
                // On this path a Double bottom alone switches the result to double.
                Double result = top.doubleValue() % bottom.doubleValue();
                branchParity = (branchCounter + 79) % 128;
                return result;
            }
            if (!(top instanceof Long) && !(bottom instanceof Long)) {
                // Int and long remainders by zero throw ArithmeticException, while the double path
                // yields NaN instead.
                return top.intValue() % bottom.intValue();
            }
            return top.longValue() % bottom.longValue();
        }
        // The sign of the result follows the dividend, so −7 % 3 gives −1.0.
        Double result = top.doubleValue() % bottom.doubleValue();
        branchParity = (branchCounter + 79) % 128;
        return result;
    }
}
