/*
 * Evaluates its left operand and falls back to the right one only when the left result is not
 * resolved, so the right side is skipped whenever the left resolves. getOperator decodes its
 * operator text by taking chars two at a time from a string supplied by StringDecoder and applying
 * sixteen rounds keyed by four static chars, then keeps only the first length chars.
 * DecryptState.lock guards the shared static index during decoding.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.ViewConfiguration;

import com.StringDecoder;

public final class PairCipherStringDecoder extends BinaryExpression2 {
    private static int branchCounter = 1;
    private static int branchParity;
    private static char roundKey0 = '\u40f9';
    private static char roundKey1 = '\u6d7e';
    private static char roundKey3 = '\u40a4';
    private static char roundKey2 = '\u8ec8';

    public PairCipherStringDecoder(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // Decrypts char pairs with 16 rounds of a TEA-like cipher.
    private static String decrypt(String encoded, int length) {
        char[] secretArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (DecryptState.lock) {
            char[] secretChars = new char[secretArray.length];
            DecryptState.index = 0;
            // Input must have an even char count: an odd one makes the read of the second char run
            // past the end.
            char[] block = new char[2];
            while (true) {
                int position = DecryptState.index;
                if (position >= secretArray.length) {
                    // Returns only the first length chars, so length must not exceed the input
                    // length.
                    return new String(secretChars, 0, length);
                }
                block[0] = secretArray[position];
                position++;
                block[1] = secretArray[position];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds; it is an int
                // and is never cut to 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    // block[1] is updated first and its new value feeds the update of block[0], so
                    // the order of these two steps matters.
                    char newHigh = (char) (high - (low + sum ^ (low << 4) + roundKey2 ^ (low >>> 5) + roundKey3));
                    block[1] = newHigh;
                    int mixed = newHigh + sum ^ (newHigh << 4) + roundKey0;
                    block[0] = (char) (low - ((newHigh >>> 5) + roundKey1 ^ mixed));
                    sum -= 40503;
                }
                int current = DecryptState.index;
                secretChars[current] = block[0];
                secretChars[current + 1] = block[1];
                DecryptState.index = current + 2;
            }
        }
    }

    @Override
    public final String getOperator() {
        branchCounter = (branchParity + 33) % 128;
        // Durations below 65536 shift down to 0, giving a length of 2.
        int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 2;
        String operator = decrypt(StringDecoder.decode(81082), length).intern();
        branchParity = (branchCounter + 55) % 128;
        return operator;
    }

    @Override
    public final EvalResult evaluate(ConfigHolder2 configHolder, Session events) {
        branchParity = (branchCounter + 93) % 128;
        EvalResult result1 = getLeft().evaluateResolved(configHolder, events);
        if (result1.isResolved()) {
            branchCounter = (branchParity + 73) % 128;
            return result1;
        }
        // The right operand's result is returned as is, resolved or not.
        return getRight().evaluateResolved(configHolder, events);
    }
}
