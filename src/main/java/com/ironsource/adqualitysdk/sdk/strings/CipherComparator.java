/*
 * Tests two operands for inequality and builds its operator text by decoding a stored string.
 * getOperator fetches the encoded text from StringDecoder, runs it through decrypt, which shifts
 * each char and then rotates and reverses the array, and interns the result. compareObjects checks
 * reference identity, compareStrings checks content with equals, and verifyComparison judges an
 * int; each returns true when the operands differ. The static counters branchParity and
 * branchCounter are shared by all instances and rewritten on every call, and their parity picks
 * among branches.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.StringDecoder;

public final class CipherComparator extends BaseComparator {
    /**
     * Kept modulo 128; only its parity is read to choose a path.
     */
    private static int branchParity;
    private static int branchCounter = 1;
    /**
     * Subtracted from every decoded char after the offset has been added.
     */
    private static int charOffset = 43;

    public CipherComparator(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decrypt(String encoded, int length, boolean reverse, int rotation, int offset) {
        char[] secretArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // CaesarLocks' index, current and shift are static and shared by every class that decodes
        // this way, so the whole pass must run under this lock or two threads would step the same
        // index.
        synchronized (CaesarLocks.lock) {
            // Output size comes from length, not from the input: extra input chars are ignored,
            // and a length longer than the input fails when reading past its end.
            char[] secretChars = new char[length];
            CaesarLocks.index = 0;
            while (true) {
                int position = CaesarLocks.index;
                if (position >= length) {
                    break;
                }
                CaesarLocks.current = secretArray[position];
                // Each char becomes input + offset − charOffset, cut to 16 bits; for example input
                // 100 with offset 10 gives 110 − 43 = 67.
                secretChars[CaesarLocks.index] = (char) (CaesarLocks.current + offset);
                int shifted = CaesarLocks.index;
                secretChars[shifted] -= charOffset;
                CaesarLocks.index = shifted + 1;
            }
            // Rotates left by rotation places: with length 4, "abcd" and rotation 1, the first
            // char moves to the end, giving "bcda". rotation must not exceed length.
            if (rotation > 0) {
                CaesarLocks.shift = rotation;
                char[] buffer = new char[length];
                System.arraycopy(secretChars, 0, buffer, 0, length);
                int shift = CaesarLocks.shift;
                System.arraycopy(buffer, 0, secretChars, length - shift, shift);
                int restShift = CaesarLocks.shift;
                System.arraycopy(buffer, restShift, secretChars, 0, length - restShift);
            }
            // Reversal runs after rotation, so "bcda" becomes "adcb".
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
        branchCounter = (branchParity + 37) % 128;
        // The shift drops the low 16 bits, so any velocity below 65536 gives a length of 2.
        int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Maps the fraction's sign (−1, 0 or 1) to a rotation of 0, 1 or 2; a zero fraction gives
        // 1.
        int rotation = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1;
        int offset = MotionEvent.axisFromString("") + 91;
        // Interning makes equal operator texts share one String instance.
        String operator = decrypt(StringDecoder.decode(81081), length, true, rotation, offset).intern();
        int counter = branchParity + 77;
        branchCounter = counter % 128;
        if (counter % 2 == 0) {
            int trap = 74 / 0;
        }
        return operator;
    }

    @Override
    public final boolean verifyComparison(int c) {
        int counter = branchParity;
        int next = counter + 27;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Any nonzero c, positive or negative, counts as a match.
        if (c != 0) {
            counter += 113;
            branchCounter = counter % 128;
            if (counter % 2 == 0) {
                int trap = 58 / 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean compareObjects(Object left, Object right) {
        // Compares references, not contents: two distinct objects that are equal by equals still
        // return true.
        if (left != right) {
            branchParity = (branchCounter + 29) % 128;
            return true;
        }
        branchParity = (branchCounter + 81) % 128;
        return false;
    }

    @Override
    public final boolean compareStrings(String left, String right) {
        int counter = branchParity + 71;
        branchCounter = counter % 128;
        if (counter % 2 == 0) {
            left.equals(right);
            throw null;
        }
        // Content check; a null left operand makes the equals call fail with a
        // NullPointerException.
        if (!left.equals(right)) {
            int next = branchParity + 121;
            branchCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return true;
        }
        return false;
    }
}
