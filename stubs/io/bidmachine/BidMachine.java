// Stand-in for BidMachine's SDK entry (io.bidmachine.BidMachine, not served): the ad-quality SDK checks
// that the class is present; the mediation adapter sets its privacy and test switches, starts it and
// asks it for bid tokens. The ad service is not rebuilt: the start answers at once, and a token is
// made from the format and a counter.
package io.bidmachine;

import android.content.Context;

public class BidMachine {
    private static boolean initialized;
    private static boolean testMode;
    private static boolean loggingEnabled;
    private static boolean coppa;
    private static Boolean consent;
    private static String usPrivacy;
    private static int tokenCount;

    public static void setConsentConfig(boolean hasConsent, String consentString) {
        consent = hasConsent;
    }

    public static void setCoppa(boolean value) {
        coppa = value;
    }

    public static void setUSPrivacyString(String value) {
        usPrivacy = value;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static void initialize(Context context, String sourceId, InitializationCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onInitialized();
        }
    }


    public static void getBidToken(Context context, AdsFormat format, BidTokenCallback callback) {
        if (callback != null) {
            callback.onCollected(initialized && format != null ? format.name() + "-" + (++tokenCount) : null);
        }
    }
}
