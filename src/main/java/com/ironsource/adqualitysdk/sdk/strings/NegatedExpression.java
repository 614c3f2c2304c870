/*
 * Acts as a one-operand node. equals requires the exact class and a null-safe equal operand.
 * hashCode is the operand's hash, or 0 when the operand is null. toString places the operand
 * between two decoded one-char fragments. evaluate resolves the operand through evaluateResolved
 * and returns that EvalResult unchanged. The local decrypt shares DecryptState and its lock with
 * BinaryExpression2 and UnsupportedComparison.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.PointF;
import android.text.TextUtils;

import com.StringDecoder;

import evbelor.vfito.Signer;

public final class NegatedExpression extends Expression {
    private Expression operand;

    /**
     * stateA and stateB are counters kept modulo 128. The four keyChar values feed the decrypt
     * rounds, although this class pairs them differently than BinaryExpression2 does.
     */
    private static int stateA = 0; private static int stateB = 1; private static char keyCharC = '\u3563', keyCharD = '\uda95', keyCharA = '\u8835', keyCharB = '\u8e43';

    // Decrypts an obfuscated string literal
    private static String decrypt(String encoded, int length) {
        char[] chars;
        if (encoded != null) {
            chars = encoded.toCharArray();
        } else {
            chars = null;
        }

        synchronized (DecryptState.lock) {
            char[] out = new char[chars.length];
            DecryptState.index = 0;

            char[] block = new char[2];
            while (DecryptState.index < chars.length) {
                block[0] = chars[DecryptState.index];
                block[1] = chars[DecryptState.index + 1];

                // 58224 is 0xE370, the same starting round key used by the other routines of this
                // scheme; it drops by 0x9E37 each round.
                int xorKey = 58224;
                for (int i = 0; i < 16; i++) {
                    // Lớp mã hóa đối xứng (mimic Feistel)
                    block[1] -= ((block[0] + xorKey) ^ ((block[0] << 4) + keyCharB) ^ ((block[0] >>> 5) + keyCharC));
                    block[0] -= (((block[1] + xorKey) ^ ((block[1] << 4) + keyCharD)) ^ ((block[1] >>> 5) + keyCharA));
                    xorKey -= 0x9E37;
                }

                out[DecryptState.index] = block[0];
                out[DecryptState.index + 1] = block[1];
                DecryptState.index += 2;
            }

            return new String(out, 0, length);
        }
    }

    public NegatedExpression(Expression expression, ConfigHolder configHolder) {
        super(configHolder);
        this.operand = expression;
    }

    @Override
    public final boolean equals(Object o) {
        int i = stateB;
        int i1 = i + 89;
        int i2 = i1 % 128;
        stateA = i2;
        if (i1 % 2 != 0) {
            int i3 = 90 / 0;
            if (this == o) {
                i += 115;
                stateA = i % 128;
                return true;
            }
        } else if (this == o) {
            i += 115;
            stateA = i % 128;
            return true;
        }
        // A null argument, or an argument of any other class, falls through to false.
        if (o != null) {
            i2 += 97;
            stateB = i2 % 128;
            Class<?> cls = o.getClass();
            if (NegatedExpression.class == cls) {
                NegatedExpression negatedExpression = (NegatedExpression) o;
                Expression expression = this.operand;
                // When this operand is non-null, the result is its equals applied to the other
                // node's operand.
                if (expression != null) {
                    int i4 = stateA + 1;
                    stateB = i4 % 128;
                    if (i4 % 2 == 0) {
                        expression.equals(negatedExpression.operand);
                        throw null;
                    }
                    return expression.equals(negatedExpression.operand);
                }
                // Two nodes that both wrap a null operand are equal.
                if (negatedExpression.operand == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Returning the operand's hash unchanged keeps hashCode consistent with equals, since
        // equal nodes have equal operands.
        Expression expression = this.operand;
        if (expression != null) {
            stateB = (stateA + 39) % 128;
            return expression.hashCode();
        }
        stateA = (stateB + 27) % 128;
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the prefix length i is 1.
        int i = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
        StringBuilder sb1 = sb.append(decrypt(StringDecoder.decode(81067), i).intern()).append(operand);
        // TextUtils.getOffsetBefore on offset 0 returns 0, so the suffix is also one char long.
        int i1 = 1 - TextUtils.getOffsetBefore("", 0);
        String s = Signer.appendAndBuild(decrypt(StringDecoder.decode(81068), i1), sb1);
        stateA = (stateB + 37) % 128;
        return s;
    }

    @Override
    public final EvalResult evaluate(ConfigHolder2 configHolder2, Session key) {
        stateB = (stateA + 3) % 128;
        // The operand's result is returned exactly as it was resolved, and the same session is
        // passed through.
        EvalResult evaluateResolved = this.operand.evaluateResolved(configHolder2, key);
        stateB = (stateA + 113) % 128;
        return evaluateResolved;
    }
}
