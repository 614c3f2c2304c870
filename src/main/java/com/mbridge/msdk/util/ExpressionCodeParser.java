/*
 * Maps a text string to an integer code based on a base value i. A string with one particular
 * prefix and more than 16 characters carries its own four-digit code, which is read directly.
 * Other strings are checked in a fixed order against known values or prefixes and become the base
 * plus an offset in one of three bands: 601–617, 701–710 or 801–812. A null, empty, unmatched or
 * failing input returns the base unchanged.
 */
package com.mbridge.msdk.util;

import android.text.TextUtils;

import com.SigL360;

public class ExpressionCodeParser {

    /**
     * The first branch that matches wins, so where an exact value and an earlier prefix check
     * overlap, the earlier check decides. For example, with i = 1000 a string equal to the third
     * known value returns 1603. Null and empty strings skip every check and return i.
     */
    public static int resolveCode(int i, String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                // Characters 11 through 14 are parsed as the code and returned as they are,
                // without adding i. A string with this prefix but 16 or fewer characters falls
                // through to the matching below instead.
                if (str.startsWith(SigL360.d(61509)) && str.length() > 16) {
                    // If those four characters are not an integer, the NumberFormatException is
                    // caught below and i is returned.
                    return Integer.parseInt(str.substring(11, 15));
                } else {
                    if (str.equals(SigL360.d(61510))) {
                        return i + 600 + 1;
                    } else if (str.equals(SigL360.d(61511))) {
                        return i + 600 + 2;
                    } else if (str.equals(SigL360.d(32700))) {
                        return i + 600 + 3;
                    } else if (str.equals(SigL360.d(50852)) || str.equals(SigL360.d(15361))) {
                        return i + 600 + 4;
                    } else if (str.equals(SigL360.d(61512))) {
                        return i + 600 + 5;
                    } else if (str.equals(SigL360.d(61513))) {
                        return i + 600 + 6;
                    } else if (str.equals(SigL360.d(61514))) {
                        return i + 600 + 7;
                    } else if (str.equals(SigL360.d(61515))) {
                        return i + 600 + 8;
                    } else if (str.equals(SigL360.d(61516))) {
                        return i + 600 + 9;
                    } else if (str.startsWith(SigL360.d(61517))) {
                        return i + 600 + 10;
                    } else if (str.equals(SigL360.d(61518))) {
                        return i + 600 + 11;
                    } else if (str.equals(SigL360.d(61519))) {
                        return i + 600 + 12;
                    } else if (str.equals(SigL360.d(61520))) {
                        return i + 600 + 13;
                    } else if (str.equals(SigL360.d(31033))) {
                        return i + 600 + 14;
                    } else if (str.equals(SigL360.d(61521))) {
                        return i + 600 + 15;
                    } else if (str.equals(SigL360.d(61522))) {
                        return i + 600 + 16;
                    } else if (str.startsWith(SigL360.d(61523))) {
                        return i + 600 + 17;
                    } else if (str.equals(SigL360.d(61524))) {
                        return i + 700 + 1;
                    } else if (str.startsWith(SigL360.d(61525))) {
                        return i + 700 + 2;
                    } else if (str.equals(SigL360.d(16815)) || str.equals(SigL360.d(61526))) {
                        return i + 700 + 3;
                    } else if (str.startsWith(SigL360.d(61527))) {
                        return i + 700 + 4;
                    } else if (str.equals(SigL360.d(61528))) {
                        return i + 700 + 5;
                    } else if (str.equals(SigL360.d(61529))) {
                        return i + 700 + 6;
                    } else if (str.equals(SigL360.d(44493))) {
                        return i + 700 + 7;
                    } else if (str.equals(SigL360.d(61530))) {
                        return i + 700 + 8;
                    } else if (str.equals(SigL360.d(61531))) {
                        return i + 700 + 9;
                    } else if (str.equals(SigL360.d(61532))) {
                        return i + 700 + 10;
                    } else if (str.equals(SigL360.d(44469))) {
                        return i + 800 + 1;
                    } else if (str.equals(SigL360.d(61533))) {
                        return i + 800 + 2;
                    } else if (str.startsWith(SigL360.d(61534))) {
                        return i + 800 + 3;
                    } else if (str.equals(SigL360.d(61535))) {
                        return i + 800 + 4;
                    } else if (str.equals(SigL360.d(61536))) {
                        return i + 800 + 5;
                    } else if (str.equals(SigL360.d(61537))) {
                        return i + 800 + 6;
                    } else if (str.equals(SigL360.d(61538))) {
                        return i + 800 + 7;
                    } else if (str.startsWith(SigL360.d(3715)) || str.startsWith(SigL360.d(3714))) {
                        return i + 800 + 8;
                    } else if (str.equals(SigL360.d(44492))) {
                        return i + 800 + 9;
                    } else if (str.startsWith(SigL360.d(32577))) {
                        return i + 800 + 10;
                    } else if (str.equals(SigL360.d(61539))) {
                        return i + 800 + 11;
                    } else if (str.startsWith(SigL360.d(61540))) {
                        return i + 800 + 12;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Ignores str and always adds 900, so 5 gives 905.
     */
    public static int shiftBy900(int i, String str) {
        return i + 900;
    }
}
