/*
 * Converts amounts among USD, RMB and RMB cents using one USD-per-RMB rate and its inverse, both
 * held in static fields set through setUsdPerRmb.
 */
package com.brilano.sdk.core.common.util;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdConst;

public class CurrencyConverter {
    private static final String TAG = "vm";
    private static double usdPerRmb;
    private static double rmbPerUsd;

    /**
     * Non-positive amounts and null currencies come back unchanged, as does any same-currency
     * pair. RMB_CENT is divided by 100 first, and a USD or any other source uses rmbPerUsd.
     * Example with setUsdPerRmb(0.14): 250 RMB_CENT to USD gives 2.5 × 0.14 = 0.35. Until a
     * positive rate is set, both rates are 0.0, so cross-currency results are 0.
     */
    public static double convertCurrency(double dValue, ATAdConst.CURRENCY currency1, ATAdConst.CURRENCY currency2) {
        if (dValue <= 0.0d || currency2 == null || currency1 == null) {
            return dValue;
        }
        try {
            switch (currency1) {
                case RMB:
                    if (currency2 == ATAdConst.CURRENCY.USD) {
                        dValue *= usdPerRmb;
                    } else if (currency2 == ATAdConst.CURRENCY.RMB_CENT) {
                        dValue *= 100.0d;
                    } else {
                        dValue *= 1.0d;
                    }
                    return dValue;
                case RMB_CENT:
                    if (currency2 == ATAdConst.CURRENCY.USD) {
                        dValue /= 100.0d;
                        dValue *= usdPerRmb;
                    } else if (currency2 == ATAdConst.CURRENCY.RMB) {
                        dValue /= 100.0d;
                    } else {
                        dValue *= 1.0d;
                    }
                    return dValue;
                default:
                    if (currency2 == ATAdConst.CURRENCY.RMB) {
                        dValue *= rmbPerUsd;
                    } else if (currency2 == ATAdConst.CURRENCY.RMB_CENT) {
                        dValue *= rmbPerUsd;
                        dValue *= 100.0d;
                    } else {
                        dValue *= 1.0d;
                    }
                    return dValue;
            }
        } catch (Throwable e) {
            return dValue;
        }
    }

    /**
     * Matches two constant names case-insensitively. Anything else, including null, is taken as
     * RMB_CENT.
     */
    public static ATAdConst.CURRENCY parseCurrency(String s) {
        if (SigL360.d(6512).equalsIgnoreCase(s)) {
            return ATAdConst.CURRENCY.RMB;
        }
        if (SigL360.d(3343).equalsIgnoreCase(s)) {
            return ATAdConst.CURRENCY.USD;
        }
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    /**
     * The inverse is recomputed only for a positive rate. Zero or a negative rate is stored but
     * leaves rmbPerUsd at its previous value. Example: 0.14 gives about 7.1429.
     */
    public static void setUsdPerRmb(double d) {
        usdPerRmb = d;
        if (d > 0.0d) {
            rmbPerUsd = 1.0d / d;
        }
    }

    public static double getUsdPerRmb() {
        return usdPerRmb;
    }

    public static double getRmbPerUsd() {
        return rmbPerUsd;
    }
}
