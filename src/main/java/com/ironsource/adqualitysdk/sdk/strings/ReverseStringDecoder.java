/*
 * Tests whether a comparison value is negative and builds its operator text by shifting each char
 * of a stored string, then rotating and reversing it. getOperator picks one of two argument sets
 * by counter parity, each forming length, rotation and offset from platform calls, and interns the
 * decoded result. decrypt shares CaesarLocks' static index, current and shift fields with other
 * decoders and holds their lock for the whole pass. verifyComparison is true only for c below
 * zero.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.StringDecoder;

public final class ReverseStringDecoder extends UnsupportedComparison {
    private static int branchCounter = 1;
    private static int branchParity;
    /**
     * Subtracted after offset is added, so each output char is input + offset − 76, cut to 16
     * bits.
     */
    private static int charOffset = 76;

    public ReverseStringDecoder(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decrypt(String encoded, int length, boolean reverse, int rotation, int offset) {
        char[] secretArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (CaesarLocks.lock) {
            // Sized by length, not by the input, so surplus input chars are dropped.
            char[] secretChars = new char[length];
            CaesarLocks.index = 0;
            while (true) {
                int position = CaesarLocks.index;
                if (position >= length) {
                    break;
                }
                CaesarLocks.current = secretArray[position];
                secretChars[CaesarLocks.index] = (char) (CaesarLocks.current + offset);
                int shifted = CaesarLocks.index;
                secretChars[shifted] -= charOffset;
                CaesarLocks.index = shifted + 1;
            }
            // Left rotation; a rotation larger than length makes the copy fail.
            if (rotation > 0) {
                CaesarLocks.shift = rotation;
                char[] buffer = new char[length];
                System.arraycopy(secretChars, 0, buffer, 0, length);
                int shift = CaesarLocks.shift;
                System.arraycopy(buffer, 0, secretChars, length - shift, shift);
                int restShift = CaesarLocks.shift;
                System.arraycopy(buffer, restShift, secretChars, 0, length - restShift);
            }
            // With a length of 1 the reversal leaves the single char in place.
            if (reverse) {
                char[] temp = new char[length];
                CaesarLocks.index = 0;
                while (true) {
                    int position = CaesarLocks.index;
                    if (position >= length) {
                        break;
                    }
                    temp[position] = secretChars[length - position - 1];
                    position++;
                    CaesarLocks.index = position;
                }
                secretChars = temp;
            }
            return new String(secretChars);
        }
    }

    @Override
    public final String getOperator() {
        int counter = branchParity + 87;
        branchCounter = counter % 128;
        int parity = counter % 2;
        String encoded = StringDecoder.decode(21981);
        // In the odd-counter branch, an edge slop below 65536 asks for a single char.
        String operator = (parity == 0
                ? decrypt(encoded, 1 >>> ViewConfiguration.getEdgeSlop() * 78, true, Drawable.resolveOpacity(1, 1),
                8695 >> TextUtils.indexOf("", 'T', 1, 1))
                : decrypt(encoded, (ViewConfiguration.getEdgeSlop() >> 16) + 1, true, Drawable.resolveOpacity(0, 0) + 1,
                TextUtils.indexOf("", '0', 0, 0) + 137)).intern();
        branchParity = (branchCounter + 117) % 128;
        return operator;
    }

    @Override
    public final boolean verifyComparison(int c) {
        int counter = ReverseStringDecoder.branchParity;
        branchCounter = (counter + 9) % 128;
        // Zero counts as no match, as does any positive c.
        if (c < 0) {
            counter += 33;
            branchCounter = counter % 128;
            return true;
        }
        return false;
    }
}
