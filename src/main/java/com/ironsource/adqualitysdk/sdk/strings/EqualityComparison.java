/*
 * Supplies the equality variant of the comparator hooks. verifyComparison accepts only a
 * comparison result of zero, compareObjects tests reference identity, and compareStrings uses
 * String.equals. getOperator returns operator text produced by a local 16-round block routine.
 * That routine keeps its state in BlockCipher static fields, so it runs under BlockCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;

public final class EqualityComparison extends BaseComparator {

    /**
     * stateA and stateB are counters kept modulo 128. keySchedule holds 18 entries: 16 are used
     * for the rounds and the last two for the final step.
     */
    private static int stateA = 0; private static int stateB = 1; private static int[] keySchedule = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // Decrypts an obfuscated string literal
    private static String decrypt(int[] encoded, int length) {
        // Each pair of input ints yields four chars, so the output holds twice as many chars as
        // there are ints. An odd number of ints throws at encoded[index+1].
        char[] out = new char[encoded.length << 1];
        char[] quad = new char[4];
        // Each call works on its own clone of keySchedule, so the expandKey calls below only ever
        // receive the copy and never the static array.
        int[] keySchedule = EqualityComparison.keySchedule.clone();

        synchronized (BlockCipher.lock) {
            BlockCipher.index = 0;

            while (BlockCipher.index < encoded.length) {
                int block0 = encoded[BlockCipher.index];
                int block1 = encoded[BlockCipher.index + 1];

                // Tách high/low của block1 và block2
                quad[0] = (char)(block0 >> 16);
                quad[1] = (char) block0;
                quad[2] = (char)(block1 >> 16);
                quad[3] = (char) block1;

                // Gộp left và right từ 2 char thành int
                BlockCipher.left = (quad[0] << 16) + quad[1];
                // Splitting each int into high and low chars and joining them back rebuilds
                // exactly the same 32-bit value, so left and right equal block0 and block1.
                BlockCipher.right = (quad[2] << 16) + quad[3];

                BlockCipher.expandKey(keySchedule);

                // Each round XORs left with a key word, mixes round(left) into right, and then
                // swaps the halves using three XORs.
                for (int i = 0; i < 16; i++) {
                    BlockCipher.left ^= keySchedule[i];
                    BlockCipher.right ^= BlockCipher.round(BlockCipher.left);
                    // Swap left ↔ right
                    BlockCipher.left ^= BlockCipher.right;
                    BlockCipher.right ^= BlockCipher.left;
                    BlockCipher.left ^= BlockCipher.right;
                }

                // Swap lần cuối
                BlockCipher.left ^= BlockCipher.right;
                BlockCipher.right ^= BlockCipher.left;
                BlockCipher.left ^= BlockCipher.right;

                // The extra swap just before this undoes the last round's swap, and
                // keySchedule[16] and keySchedule[17] are then applied to right and left
                // respectively.
                BlockCipher.right ^= keySchedule[16];
                BlockCipher.left ^= keySchedule[17];

                // Tách thành 4 char và ghi vào kết quả
                quad[0] = (char)(BlockCipher.left >>> 16);
                quad[1] = (char)(BlockCipher.left);
                quad[2] = (char)(BlockCipher.right >>> 16);
                quad[3] = (char)(BlockCipher.right);

                BlockCipher.expandKey(keySchedule);

                // The block whose ints start at index k fills output chars 2k to 2k+3; for
                // example, index 2 writes chars 4 to 7.
                System.arraycopy(quad, 0, out, (BlockCipher.index << 1), 4);
                BlockCipher.index += 2;
            }

            return new String(out, 0, length);
        }
    }

    public EqualityComparison(Expression left, Expression right, ConfigHolder configHolder) {
        super(left, right, configHolder);
    }

    @Override
    public final String getOperator() {
        int i = stateA + 73;
        stateB = i % 128;
        // On odd i, the length is lastIndexOf on an empty string (-1) plus 3, so 2 of the four
        // decoded chars are kept.
        String b = (i % 2 == 0 ? decrypt(new int[]{-1000377692, -802653641}, 4 % TextUtils.lastIndexOf("", '\u0017', 1))
                : decrypt(new int[]{-1000377692, -802653641}, TextUtils.lastIndexOf("", '0', 0) + 3)).intern();
        int i1 = stateA + 77;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return b;
    }

    @Override
    public final boolean verifyComparison(int i) {
        int i2 = stateA;
        stateB = (i2 + 41) % 128;
        // Only a comparison result of exactly 0 counts as a match; results such as -1 or 3 return
        // false.
        if (i == 0) {
            i2 += 77;
            stateB = i2 % 128;
            return true;
        }
        return false;
    }

    @Override
    public final boolean compareObjects(Object obj, Object obj2) {
        int counter = stateB;
        int i = counter + 111;
        stateA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // Identity is required, so two distinct objects with equal contents do not match here.
        if (obj == obj2) {
            return true;
        }
        counter += 43;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final boolean compareStrings(String str, String str2) {
        stateB = ((stateA + 23) % 128);
        // A null str throws NullPointerException, while a null str2 simply gives false.
        boolean equals = str.equals(str2);
        stateB = ((stateA + 23) % 128);
        return equals;
    }
}
