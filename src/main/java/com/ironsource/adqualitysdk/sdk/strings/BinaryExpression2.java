/*
 * Serves as the abstract base for two-operand nodes. It holds the left and right Expression
 * operands and compares and hashes them structurally. toString renders them as left, a separator,
 * the subclass's getOperator text, a separator, then right. Subclasses supply getOperator and
 * evaluate. The separators come from the local decrypt routine, which shares DecryptState and its
 * lock with the other decrypt routines of the same scheme.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.StringDecoder;

public abstract class BinaryExpression2 extends Expression {
    private Expression left;
    private Expression right;

    public BinaryExpression2(Expression left, Expression right, ConfigHolder configHolder) {
        super(configHolder);
        this.left = left;
        this.right = right;
    }

    /**
     * The four keyChar values are mixed into every round of decrypt. stateA and stateB are
     * counters kept modulo 128 and updated by most methods.
     */
    private static int stateB = 1; private static int stateA = 0; private static char keyCharC = '\uea7c', keyCharD = '\ua4de', keyCharA = '\u25d2', keyCharB = '\u6e17';

    // Decrypts an obfuscated string literal
    private static String decrypt(String encoded, int length) {
        char[] chars;
        if (encoded != null) {
            chars = encoded.toCharArray();
        } else {
            chars = null;
        }

        // DecryptState.index is static and shared with the decrypt routines of NegatedExpression
        // and UnsupportedComparison, so the lock keeps concurrent calls from corrupting each
        // other's position.
        synchronized (DecryptState.lock) {
            // The input is consumed two chars per block, so an odd-length input throws at
            // chars[index+1]. The output is sized to the whole input and then cut to length, which
            // must not exceed the input length.
            char[] out = new char[chars.length];
            DecryptState.index = 0;

            char[] block = new char[2];
            while (DecryptState.index < chars.length) {
                block[0] = chars[DecryptState.index];
                block[1] = chars[DecryptState.index + 1];

                int xorKey = 0xE370;
                // Each of the 16 rounds subtracts a mix of the other half from one half. The round
                // key starts at 0xE370 and drops by 0x9E37 each round, and all char arithmetic
                // wraps modulo 65536.
                for (int i = 0; i < 16; i++) {
                    // Lớp mã hóa đối xứng (mimic Feistel)
                    block[1] -= ((block[0] + xorKey) ^ ((block[0] << 4) + keyCharD) ^ ((block[0] >>> 5) + keyCharA));
                    block[0] -= (((block[1] + xorKey) ^ ((block[1] << 4) + keyCharB)) ^ ((block[1] >>> 5) + keyCharC));
                    xorKey -= 0x9E37;
                }

                out[DecryptState.index] = block[0];
                out[DecryptState.index + 1] = block[1];
                DecryptState.index += 2;
            }

            return new String(out, 0, length);
        }
    }

    public abstract String getOperator();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means two different subclasses with equal operands are never
        // equal, which keeps operators distinct.
        if (o != null && getClass() == o.getClass()) {
            BinaryExpression2 binaryExpression2 = (BinaryExpression2) o;
            Expression expression = this.left;
            // The operand checks are null-safe: two null lefts match, while a null left against a
            // non-null left does not.
            if (expression != null) {
                if (!expression.equals(binaryExpression2.left)) {
                    stateB = (stateA + 67) % 128;
                    return false;
                }
            } else if (binaryExpression2.left != null) {
                return false;
            }
            Expression expression2 = this.right;
            Expression expression3 = binaryExpression2.right;
            if (expression2 != null) {
                boolean equals = expression2.equals(expression3);
                stateA = (stateB + 119) % 128;
                return equals;
            }
            return expression3 == null;
        }
        stateB = (stateA + 5) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        Expression expression = left;
        int i = 0;
        int hashCode;
        if (expression != null) {
            stateA = (stateB + 27) % 128;
            hashCode = expression.hashCode();
        } else {
            hashCode = 0;
        }
        // The left hash is combined with 31 in the usual way; for a left hash of 2 and a right
        // hash of 5 this gives 2*31 + 5 = 67, and a null side contributes 0.
        int i2 = hashCode * 31;
        Expression expression2 = right;
        if (expression2 != null) {
            i = expression2.hashCode();
            stateB = (stateA + 59) % 128;
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(left);
        // TextUtils.lastIndexOf finds no '0' in an empty string and returns -1, so i is 1. The
        // separator is therefore one char cut from the decoded string.
        int i = -TextUtils.lastIndexOf("", '0', 0);
        String s = StringDecoder.decode(81066);
        // The trailing separator's length is the negated getPackedPositionChild(0L), which is 1
        // because packed position 0 is a group. Both separators therefore come from the same
        // decoded string cut to one char and are identical.
        String sb2 = sb.append(decrypt(s, i).intern()).append(getOperator())
                .append(decrypt(s, -ExpandableListView.getPackedPositionChild(0L)).intern()).append(right).toString();
        stateA = (stateB + 109) % 128;
        return sb2;
    }

    /**
     * This returns the left operand as stored, with no copying, while advancing both counters.
     */
    public final Expression getLeft() {
        int i = stateA = (stateB + 23) % 128;
        Expression expression = left;
        stateB = (i + 43) % 128;
        return expression;
    }

    public final Expression getRight() {
        int i = stateA + 41;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return right;
    }
}
