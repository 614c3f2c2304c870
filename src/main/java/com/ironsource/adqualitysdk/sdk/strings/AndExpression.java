/*
 * Represents the logical AND node of the expression tree. evaluate resolves the left operand and
 * then the right operand through evaluateResolved, and wraps their conjunction in an EvalResult.
 * getOperator supplies the operator text, which BinaryExpression2.toString places between the
 * operands. That text is built by the local decrypt routine, which keeps its loop index and shift
 * in CaesarLocks static fields and so runs only while holding CaesarLocks.lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.View;
import android.view.ViewConfiguration;

import com.StringDecoder;

public final class AndExpression extends BinaryExpression2 {

    /**
     * charShift is subtracted from every output char in decrypt. stateA and stateB are counters
     * kept modulo 128, and the parity of their sum picks which decrypt arguments getOperator uses.
     */
    private static int charShift = 181; private static int stateB = 1; private static int stateA;

    // Decrypts an obfuscated string literal
    private static String decrypt(String input, int outputLength, boolean reverse, int rotateOffset, int letterShift) {
        // A null input leaves chars null, so the first loop step throws NullPointerException
        // whenever outputLength is above 0.
        char[] chars;
        if (input != null) {
            chars = input.toCharArray();
        } else {
            chars = null;
        }

        // CaesarLocks.index, shift and currentChar are static and are also used by
        // DivideExpression.decrypt, so without this lock two concurrent calls would overwrite each
        // other's loop index.
        synchronized (CaesarLocks.lock) {
            // The output length comes from the caller, not from the input, so an input shorter
            // than outputLength throws ArrayIndexOutOfBoundsException in the first loop.
            int len = outputLength;
            char[] swappedThird = new char[len];

            // Bước 1: Cộng từng ký tự với letterShift và trừ đi charShift
            CaesarLocks.index = 0;
            while (CaesarLocks.index < len) {
                CaesarLocks.currentChar = chars[CaesarLocks.index];
                // Each char is shifted by letterShift minus charShift, wrapping modulo 65536; for
                // example, a char of value 200 with letterShift 5 becomes 200 + 5 - 181 = 24.
                swappedThird[CaesarLocks.index] = (char)(CaesarLocks.currentChar + letterShift);
                swappedThird[CaesarLocks.index] -= charShift;
                CaesarLocks.index++;
            }

            // Bước 2: Xoay vòng chuỗi theo rotateOffset
            if (rotateOffset > 0) {
                CaesarLocks.shift = rotateOffset;
                char[] rotated = new char[len];

                System.arraycopy(swappedThird, 0, rotated, 0, len);
                // Together with the next copy, this rotates left by shift: with len 4 and shift 1,
                // "abcd" becomes "bcda". A shift larger than len makes arraycopy throw.
                System.arraycopy(rotated, 0, swappedThird, len - CaesarLocks.shift, CaesarLocks.shift);
                System.arraycopy(rotated, CaesarLocks.shift, swappedThird, 0, len - CaesarLocks.shift);
            }

            // Bước 3: Đảo ngược chuỗi nếu cần
            if (reverse) {
                char[] reversed = new char[len];
                CaesarLocks.index = 0;
                while (CaesarLocks.index < len) {
                    // Output position k takes the char at len-1-k; with len 3, "abc" becomes
                    // "cba".
                    reversed[CaesarLocks.index] = swappedThird[len - CaesarLocks.index - 1];
                    CaesarLocks.index++;
                }
                swappedThird = reversed;
            }

            return new String(swappedThird);
        }
    }

    public AndExpression(Expression left, Expression right, ConfigHolder configHolder) {
        super(left, right, configHolder);
    }

    @Override
    public final String getOperator() {
        // The parity of stateB+57 selects one of two decrypt calls, and each call derives its
        // length, rotation and shift from framework static values.
        int i = stateB + 57;
        stateA = i % 128;
        int i1 = i % 2;
        String s = StringDecoder.decode(29598);
        String str = (i1 != 0
                ? decrypt(s, (ViewConfiguration.getScrollBarFadeDuration() >>> 44) + 4, false,
                1 >> View.getDefaultSize(1, 0), 5094 / (ViewConfiguration.getMaximumFlingVelocity() * 16))
                : decrypt(s, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2, true, View.getDefaultSize(0, 0) + 1,
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 219)).intern();
        int i2 = stateA + 35;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 80 / 0;
        }
        return str;
    }

    @Override
    public final EvalResult evaluate(ConfigHolder2 configHolder2, Session session) {
        // Because && short-circuits, the right operand is resolved only when the left operand's
        // result is true.
        return new EvalResult(getLeft().evaluateResolved(configHolder2, session).booleanValue() && getRight().evaluateResolved(configHolder2, session).booleanValue());
    }
}
