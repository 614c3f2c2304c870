/*
 * Implements division for arithmetic nodes. calculate picks the arithmetic type from the operands'
 * runtime classes: double if either operand is a Double, otherwise long if either is a Long,
 * otherwise int. getOperator supplies the operator text through a local decrypt routine that
 * shares CaesarLocks and its lock with AndExpression. Static counters stateA and stateB are
 * updated on each call.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;

import com.StringDecoder;

public final class DivideExpression extends ArithmeticExpression {
    /**
     * opOffsetA is subtracted from every char in decrypt, in the same way that AndExpression uses
     * charShift.
     */
    private static int opOffsetA = 113;
    private static int stateA = 1;
    private static int stateB2 = 0;

    public DivideExpression(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // Decrypts an obfuscated string literal
    private static String decrypt(String input, int outputLength, boolean reverse, int rotateOffset, int letterShift) {
        char[] quad;
        if (input != null) {
            quad = input.toCharArray();
        } else {
            quad = null;
        }

        // The shared CaesarLocks fields hold the loop index and shift, so this lock is what keeps
        // this routine from clashing with AndExpression.decrypt.
        synchronized (CaesarLocks.lock) {
            int len = outputLength;
            char[] swappedThird = new char[len];

            // Bước 1: Cộng từng ký tự với letterShift và trừ đi charShift
            CaesarLocks.index = 0;
            while (CaesarLocks.index < len) {
                CaesarLocks.currentChar = quad[CaesarLocks.index];
                swappedThird[CaesarLocks.index] = (char)(CaesarLocks.currentChar + letterShift);
                swappedThird[CaesarLocks.index] -= opOffsetA;
                CaesarLocks.index++;
            }

            // Bước 2: Xoay vòng chuỗi theo rotateOffset
            if (rotateOffset > 0) {
                CaesarLocks.shift = rotateOffset;
                char[] rotated = new char[len];

                System.arraycopy(swappedThird, 0, rotated, 0, len);
                System.arraycopy(rotated, 0, swappedThird, len - CaesarLocks.shift, CaesarLocks.shift);
                System.arraycopy(rotated, CaesarLocks.shift, swappedThird, 0, len - CaesarLocks.shift);
            }

            // Bước 3: Đảo ngược chuỗi nếu cần
            if (reverse) {
                char[] reversed = new char[len];
                CaesarLocks.index = 0;
                while (CaesarLocks.index < len) {
                    reversed[CaesarLocks.index] = swappedThird[len - CaesarLocks.index - 1];
                    CaesarLocks.index++;
                }
                swappedThird = reversed;
            }

            return new String(swappedThird);
        }
    }

    @Override
    public final String getOperator() {
        stateA = (stateB2 + 117) % 128;
        // AndroidCharacter.getMirror('0') returns '0' (48), since digits have no mirror, so the
        // length is 1. getDeadChar(0, 0) finds no combination and returns 0, so the rotation is 1.
        // MeasureSpec.getMode(0) is 0, so the letter shift is 160.
        int i = AndroidCharacter.getMirror('0') - 47;
        int i1 = 1 - KeyEvent.getDeadChar(0, 0);
        int i2 = View.MeasureSpec.getMode(0) + 160;
        // With length 1, rotating by 1 and reversing both leave the single char in place, so the
        // net effect is one char shifted by 160 - 113 = +47.
        String s = decrypt(StringDecoder.decode(21981), i, true, i1, i2).intern();
        int i3 = stateB2 + 71;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 91 / 0;
        }
        return s;
    }

    @Override
    public final Number calculate(Number number, Number number2) {
        int i = stateB2;
        int i1 = i + 25;
        stateA = i1 % 128;
        if (i1 % 2 == 0) {
            boolean isDouble = number instanceof Double;
            throw null;
        }

        // A Double on either side sends control to the double division below. For example, Double
        // 7.0 divided by Integer 2 gives 3.5, and a zero divisor there gives Infinity or NaN
        // rather than an exception.
        if (!(number instanceof Double) && !(number2 instanceof Double)) {
            // Only when neither operand is a Long does the code divide with intValue. For example,
            // Integer 7 divided by Integer 2 gives Integer 3, and a Float 2.5 is first truncated
            // to 2. A zero divisor throws ArithmeticException.
            if (!(number instanceof Long)) {
                i += 83;
                stateA = i % 128;
                if (!(number2 instanceof Long)) {
                    return number.intValue() / number2.intValue();
                }
            }
            // A Long on either side gives long division, so Long 7 divided by Integer 2 gives Long
            // 3; a zero divisor throws ArithmeticException.
            Long result = number.longValue() / number2.longValue();
            stateB2 = (stateA + 69) % 128;
            return result;
        }

        Double result = number.doubleValue() / number2.doubleValue();
        int i2 = stateB2 + 31;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return result;
    }
}
