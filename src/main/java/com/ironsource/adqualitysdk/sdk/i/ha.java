/*
 * Holds the values that ha supplies to its base class gl. ﾒ() returns a decoded string, and ﻐ()
 * wraps that same string in a cf. ｋ() returns a second decoded string, and ﾇ() returns a fixed
 * Class object. Both strings come from the private ｋ decoder. It maps each input unit, read from
 * the last one back to the first, through the static table ｋ, then subtracts ﾒ. The decoder holds
 * the lock m.ﻐ because its loop index and length live in shared static fields of m.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.view.View;
import android.view.ViewConfiguration;

import com.SigL360;
import com.qq.e.comm.managers.GDTAdSdk;

public final class ha extends gl {
    private static int ﻏ = 1;
    private static int ﻛ;

    @Override
    public final bd ﻐ() {
        // The cf is built from ﾒ(), so the returned config carries the same decoded string that
        // ﾒ() returns.
        cf deviceConfig = new cf(ﾒ());
        int counter = ﻏ + 111;
        ﻛ = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return deviceConfig;
    }

    @Override
    public final String ｋ() {
        int counter = ﻏ + 41;
        ﻛ = counter % 128;
        int parity = counter % 2;
        String encoded = SigL360.d(91649);
        // The table offset comes from the platform key-repeat timeout, and the counter parity
        // picks the formula; on the second branch any timeout below 65536 shifts to 0, giving 127.
        int keyOffset = parity != 0
                ? 19 - ViewConfiguration.getKeyRepeatTimeout() / 6
                : (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
        return ｋ(null, keyOffset, null, encoded).intern();
    }

    @Override
    public final Class ﾇ() {
        int current = ﻛ;
        int counter = current + 43;
        ﻏ = counter % 128;
        Class<GDTAdSdk> cls;
        if (counter % 2 == 0) {
            cls = GDTAdSdk.class;
            int crash = 1 / 0;
        } else {
            cls = GDTAdSdk.class;
        }
        current += 111;
        ﻏ = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return cls;
    }

    @Override
    public final String ﾒ() {
        ﻛ = (ﻏ + 61) % 128;
        // View.getDefaultSize(0, 0) returns 0 for an unspecified spec of size 0, so the table
        // offset here is 127.
        String intern = ｋ(null, 127 - View.getDefaultSize(0, 0), null, SigL360.d(91650)).intern();
        ﻏ = (ﻛ + 97) % 128;
        return intern;
    }

    /**
     * Type erasure lets this throw any Throwable, checked ones included, without declaring it; the
     * RuntimeException return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private static char[] ｋ = {};
    private static boolean ﾇ = true;
    private static boolean ﻐ = true;
    private static int ﾒ = 206;


    // Decodes an obfuscated string by reverse lookup in the key table.
    private static String ｋ(String source, int keyOffset, int[] offsets, String str) {
        try {
            byte[] bytes = str != null ? str.getBytes(SigL360.d(20243)) : null;
            char[] chars = source != null ? source.toCharArray() : null;
            synchronized (m.ﻐ) {
                char[] table = ｋ;
                int hash = ﾒ;

                // With ﾇ true the byte path runs: for length 3, result[0] is table[keyOffset +
                // bytes[2]] - 206, and bytes are signed, so negative bytes index below keyOffset.
                if (ﾇ) {
                    m.ﾒ = bytes.length;
                    char[] result = new char[m.ﾒ];
                    m.ﻛ = 0;
                    while (m.ﻛ < m.ﾒ) {
                        result[m.ﻛ] = (char) (table[keyOffset + bytes[(m.ﾒ - 1 - m.ﻛ)]] - hash);
                        m.ﻛ++;
                    }
                    return new String(result);
                } else if (ﻐ) {
                    m.ﾒ = chars.length;
                    char[] result = new char[m.ﾒ];
                    m.ﻛ = 0;
                    while (m.ﻛ < m.ﾒ) {
                        result[m.ﻛ] = (char) (table[chars[(m.ﾒ - 1 - m.ﻛ)] - keyOffset] - hash);
                        m.ﻛ++;
                    }
                    return new String(result);
                } else {
                    m.ﾒ = offsets.length;
                    char[] result = new char[m.ﾒ];
                    m.ﻛ = 0;
                    while (m.ﻛ < m.ﾒ) {
                        result[m.ﻛ] = (char) (table[offsets[(m.ﾒ - 1 - m.ﻛ)] - keyOffset] - hash);
                        m.ﻛ++;
                    }
                    return new String(result);
                }
            }
        } catch (Throwable th) {
            // Any failure, including from getBytes, propagates unchanged rather than wrapped.
            throw rethrow(th);
        }
    }
}
