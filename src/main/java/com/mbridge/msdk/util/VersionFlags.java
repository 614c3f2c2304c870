/*
 * Derives two boolean flags from the digit at index 10 of one fixed string: type one when it is 1,
 * type two when it is 2, and neither otherwise.
 */
package com.mbridge.msdk.util;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class VersionFlags {
    private static volatile Boolean typeOneFlag;
    private static volatile Boolean typeTwoFlag;

    /**
     * The result is cached after the first successful parse. If parsing throws, the flag stays
     * null, false is returned and the parse is retried on the next call. Concurrent first calls
     * may both parse, but they store the same value.
     */
    public static boolean isTypeTwo() {
        if (typeTwoFlag == null) {
            try {
                typeTwoFlag = Integer.parseInt(String.valueOf(SigL360.d(15386).charAt(10))) == 2;
                return typeTwoFlag.booleanValue();
            } catch (Exception e) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.error(SigL360.d(61541), SigL360.d(61542), e);
                }
            }
        }
        return typeTwoFlag != null && typeTwoFlag.booleanValue();
    }

    public static boolean isTypeOne() {
        if (typeOneFlag == null) {
            try {
                typeOneFlag = Integer.parseInt(String.valueOf(SigL360.d(15386).charAt(10))) == 1;
                return typeOneFlag.booleanValue();
            } catch (Exception e) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.error(SigL360.d(61541), SigL360.d(61543), e);
                }
            }
        }
        return typeOneFlag != null && typeOneFlag.booleanValue();
    }
}
