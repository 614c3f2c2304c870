/*
 * Tests whether a comparison value is zero or negative and decodes its operator text with a
 * position-keyed XOR. getOperator forms the key from a measure spec plus a constant, decodes a
 * string from StringDecoder under XorState.lock and interns it.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.View;

import com.StringDecoder;

public final class XorStringDecoder extends UnsupportedComparison {
    private static int branchParity;
    private static int branchCounter = 1;
    /**
     * Only its low 16 bits affect each decoded char.
     */
    private static long xorMask = 8812308453087429859L;

    public XorStringDecoder(Expression expression, Expression expression2, ConfigHolder configHolder) {
        super(expression, expression2, configHolder);
    }

    // XORs each char with its index times the key and a fixed mask.
    private static String decrypt(String encoded, int key) {
        char[] secretArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] secretChars = new char[secretArray.length];
            XorState.index = 0;
            while (true) {
                int position = XorState.index;
                if (position >= secretArray.length) {
                    return new String(secretChars);
                }
                // Output char i is input ^ (key*i) ^ mask; at i = 0 the key drops out, so the
                // first char depends only on the mask.
                secretChars[position] = (char) (int) (secretArray[position] ^ XorState.key * position ^ xorMask);
                XorState.index++;
            }
        }
    }

    @Override
    public final String getOperator() {
        branchParity = (branchCounter + 79) % 128;
        // makeMeasureSpec with size 0 and mode 0 packs to 0, so the key is 58687.
        int key = View.MeasureSpec.makeMeasureSpec(0, 0) + 58687;
        String operator = decrypt(StringDecoder.decode(81077), key).intern();
        int counter = branchCounter + 27;
        branchParity = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return operator;
    }

    @Override
    public final boolean verifyComparison(int c) {
        int counter = branchCounter;
        branchParity = (counter + 53) % 128;
        // Zero counts as a match here, as does any negative c.
        if (c <= 0) {
            counter += 63;
            branchParity = counter % 128;
            return true;
        }
        return false;
    }
}
