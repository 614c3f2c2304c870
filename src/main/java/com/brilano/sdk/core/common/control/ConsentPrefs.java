package com.brilano.sdk.core.common.control;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.util.PreferenceStore;

/**
 * The stored consent level of the user's data: 0 personalized use allowed (the default, as
 * ATSDK.getPersionalizedAdStatus reports), 1 restricted, 2 not yet known (the EU check still has
 * to run). Kept in the SDK's preferences under SdkConstants.PrefKeys' UPLOAD_DATA_LEVEL key.
 */
public final class ConsentPrefs {
    private static final String LEVEL_KEY = "UPLOAD_DATA_LEVEL";
    private static volatile ConsentPrefs instance;
    private final Context context;

    /** Told the outcome of an EU traffic check. */
    public interface ResultListener {
        void onCheckResult(boolean euApplicable, boolean success);

        void onErrorCallback(String error);

        void onResultCallback(boolean success);
    }

    private ConsentPrefs(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ConsentPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsentPrefs.class) {
                if (instance == null) {
                    instance = new ConsentPrefs(context);
                }
            }
        }
        return instance;
    }

    public static ConsentPrefs from(Context context) {
        return getInstance(context);
    }

    public int getConsentLevel() {
        return PreferenceStore.getInt(context, SigL360.d(16461), LEVEL_KEY, 0);
    }

    public void setConsentLevel(int level) {
        PreferenceStore.putInt(context, SigL360.d(16461), LEVEL_KEY, level);
    }

    /** Device data may be read unless the level restricts it. */
    public boolean isConsented() {
        return getConsentLevel() != 1;
    }

    public boolean hasConsent() {
        return getConsentLevel() == 0;
    }

    public boolean isConsentAllowed() {
        return getConsentLevel() == 0;
    }

    /** Consent still has to be asked for while the level is unknown. */
    public boolean isConsentRequired() {
        return getConsentLevel() == 2;
    }
}
