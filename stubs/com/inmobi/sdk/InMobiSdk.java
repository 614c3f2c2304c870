// Stand-in for InMobi's SDK entry (com.inmobi.sdk.InMobiSdk, not served): the ad-quality SDK only checks that the class is present;
// evbelor's InMobiSdkInitRunnable runs its background init step b() on an executor thread; the mediation adapter starts it with
// the app's account id and passes on the user's consent. A start with an account id answers at once and keeps the id for the
// ad units' requests; one without fails.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    /** The consent object's key for whether the user gave consent. */
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    /** The consent object's key for whether the user is under GDPR ("1") or not ("0"). */
    public static final String IM_GDPR_CONSENT_GDPR_APPLIES = "gdpr";

    private static boolean initialized;
    private static JSONObject consent;
    private static String accountId;

    /** The SDK's background init step; the stand-in has no SDK state to start. */
    public static void b() {
    }

    public static void init(Context context, String accountId, JSONObject consentObject, SdkInitializationListener listener) {
        consent = consentObject;
        Error error = null;
        if (accountId == null || accountId.isEmpty()) {
            error = new Error("no account id");
        } else {
            initialized = true;
            InMobiSdk.accountId = accountId;
        }
        if (listener != null) {
            listener.onInitializationComplete(error);
        }
    }

    /** The account id of the last start, which the ad units' requests carry. */
    public static String getAccountId() {
        return accountId;
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void updateGDPRConsent(JSONObject consentObject) {
        consent = consentObject;
    }

    public static String getVersion() {
        return "10.0.0";
    }
}
