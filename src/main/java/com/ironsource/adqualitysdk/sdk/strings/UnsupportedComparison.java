/*
 * Provides a comparator base whose object and string hooks never return. Each hook builds a
 * message from two decoded fragments and both operands, then throws RuntimeException with it.
 * Subclasses supply the remaining comparator members. The local decrypt shares DecryptState and
 * its lock with the other routines of this scheme.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.StringDecoder;

import support.text.TextJoiner;

public abstract class UnsupportedComparison extends BaseComparator {
    public UnsupportedComparison(Expression left, Expression right, ConfigHolder configHolder) {
        super(left, right, configHolder);
    }

    /**
     * These are the four key chars mixed into each decrypt round, in this class's own order.
     */
    private static char keyCharC = '\ud856', keyCharD = '\udc0d', keyCharA = '\uf93e', keyCharB = '\ua139';

    // Decrypts an obfuscated string literal
    private static String decrypt(String encoded, int length) {
        char[] chars;
        if (encoded != null) {
            chars = encoded.toCharArray();
        } else {
            chars = null;
        }

        // The input must have an even length and be at least as long as the requested length, as
        // in the other routines of this scheme.
        synchronized (DecryptState.lock) {
            char[] out = new char[chars.length];
            DecryptState.index = 0;

            char[] block = new char[2];
            while (DecryptState.index < chars.length) {
                block[0] = chars[DecryptState.index];
                block[1] = chars[DecryptState.index + 1];

                int xorKey = 0xE370;
                for (int i = 0; i < 16; i++) {
                    // Lớp mã hóa đối xứng (mimic Feistel)
                    block[1] -= ((block[0] + xorKey) ^ ((block[0] << 4) + keyCharC) ^ ((block[0] >>> 5) + keyCharD));
                    block[0] -= (((block[1] + xorKey) ^ ((block[1] << 4) + keyCharA)) ^ ((block[1] >>> 5) + keyCharB));
                    xorKey -= 0x9E37;
                }

                out[DecryptState.index] = block[0];
                out[DecryptState.index + 1] = block[1];
                DecryptState.index += 2;
            }

            return new String(out, 0, length);
        }
    }

    @Override
    public final boolean compareObjects(Object obj, Object obj2) {
        StringBuilder sb = new StringBuilder();
        // TextUtils.lastIndexOf("", '0') returns -1, so the prefix length is 15.
        int i = 14 - TextUtils.lastIndexOf("", '0');
        StringBuilder sb1 = sb.append(decrypt(StringDecoder.decode(81072), i).intern()).append(obj);
        // Color.argb(0, 0, 0, 0) is 0, so the separator length is 5.
        int i1 = 5 - Color.argb(0, 0, 0, 0);
        // StringBuilder.append writes "null" for a null operand, so the message is built even when
        // an operand is null.
        String s = sb1.append(decrypt(StringDecoder.decode(81073), i1).intern()).append(obj2).toString();
        throw new RuntimeException(s);
    }

    @Override
    public final boolean compareStrings(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        int i = 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        StringBuilder sb1 = sb.append(decrypt(StringDecoder.decode(81072), i).intern()).append(str);
        // Color.green(0) is 0, so the separator again has length 5 and comes from the same encoded
        // fragment that compareObjects uses.
        int i2 = 5 - Color.green(0);
        String s = TextJoiner.appendPairAndBuild(decrypt(StringDecoder.decode(81073), i2), sb1, str2);
        throw new RuntimeException(s);
    }
}
