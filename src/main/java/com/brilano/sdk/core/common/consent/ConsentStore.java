package com.brilano.sdk.core.common.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The consent a consent platform stored on the device, read where the IAB TCF v2 standard keeps it
 * (the app's default preferences, under the standard's IABTCF_ keys): the TC string, the purpose
 * consent bits ("1" at position n grants purpose n; ConsentManager reads them 1-based) and the
 * additional consent string ("version~id.id...", whose ids ConsentManager reads as vendors).
 * getConsentStatus is the purpose bits too: syncConsentPrefs restricts data use when none of them
 * is granted. Each is "" when nothing is stored.
 */
public final class ConsentStore {
    private static volatile ConsentStore instance;

    private final Context context;

    private ConsentStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ConsentStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsentStore.class) {
                if (instance == null) {
                    instance = new ConsentStore(context);
                }
            }
        }
        return instance;
    }

    private String read(String key) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String value = prefs.getString(key, "");
            return value != null ? value : "";
        } catch (Throwable e) {
            return "";
        }
    }

    public String getConsentString() {
        return read("IABTCF_TCString");
    }

    public String getPurposeFlags() {
        return read("IABTCF_PurposeConsents");
    }

    public String getVendorList() {
        return read("IABTCF_AddtlConsent");
    }

    public String getConsentStatus() {
        return getPurposeFlags();
    }
}
