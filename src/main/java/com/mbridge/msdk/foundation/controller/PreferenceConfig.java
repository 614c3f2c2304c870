/*
 * Mirrors seven keys from the app's default SharedPreferences into fields and turns them into one
 * consent decision. The constructor registers this object as a change listener and then loads
 * every key. Later edits to a watched key go through onSharedPreferenceChanged to the same setters
 * that loadPreferences uses. Those setters derive boolean flags as the raw strings arrive:
 * per-position '1' bits from the consent, gdpr and ccpa strings, and the ATP enable and match
 * flags. computeConsent reads only these flags plus status and version, and stores its answer in
 * consentGiven.
 */
package com.mbridge.msdk.foundation.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.Arrays;
import java.util.List;

public class PreferenceConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Single callback told after a watched key changes; it can only be replaced by another
     * non-null listener, never cleared.
     */
    private ConfigChangeListener listener;
    private String consentId = "";
    private String consentString = "";
    private String gdprString = "";
    private String atpConfig = "";
    private int consentStatus = 0;
    private String ccpaString = "";
    private int consentVersion = 0;
    /**
     * Holds the result of the last computeConsent call and stays false until that method runs.
     */
    private boolean consentGiven = false;
    /**
     * Comes from position 867 of gdprString and stays false while that string is empty or fails
     * the pattern check.
     */
    private boolean gdprConsent;
    /**
     * A non-empty ATP config sets this true, or false when the ATP id constant is -1; an empty
     * config leaves it unchanged.
     */
    private boolean atpEnabled;
    private boolean consentBit1;
    private boolean consentBit2;
    /**
     * Starts false; an empty ATP config sets it true, and a config that splits into two or more
     * parts decides it by a substring search.
     */
    private boolean atpMatched;
    private boolean ccpaConsent;
    private final SharedPreferences prefs;
    /**
     * Keys that trigger updates; if this were null every key would pass, and unknown keys would
     * then only notify the listener.
     */
    private List<String> watchedKeys;

    public PreferenceConfig(Context context) {
        // The same seven decoded keys are read in loadPreferences and matched in
        // onSharedPreferenceChanged, so adding a key means changing all three places.
        watchedKeys = Arrays.asList(StringDecoder.decode(10667), StringDecoder.decode(15538),
                StringDecoder.decode(15539), StringDecoder.decode(15540),
                StringDecoder.decode(15541), StringDecoder.decode(15536),
                StringDecoder.decode(15537));
        // SharedPreferences keeps only a weak reference to registered listeners, so this object
        // must stay reachable for change events to keep arriving.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
        loadPreferences();
    }

    /**
     * Missing strings default to "" and missing ints to 0; going through the setters means the
     * derived flags are computed exactly as on a later change.
     */
    private void loadPreferences() {
        if (prefs != null) {
            setConsentId(prefs.getString(StringDecoder.decode(15538), ""));
            setConsentStatus(prefs.getInt(StringDecoder.decode(10667), 0));
            setConsentString(prefs.getString(StringDecoder.decode(15540), ""));
            setGdprString(prefs.getString(StringDecoder.decode(15539), ""));
            setAtpConfig(prefs.getString(StringDecoder.decode(15541), ""));
            setConsentVersion(prefs.getInt(StringDecoder.decode(15537), 0));
            setCcpaString(prefs.getString(StringDecoder.decode(15536), ""));
        }
    }

    /**
     * Null or empty input returns false without running the regex; otherwise String.matches
     * requires the whole string to fit the decoded pattern.
     */
    private boolean isValidConsentString(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.matches(StringDecoder.decode(15542));
        }
        return false;
    }

    // True when the 1-based position in a valid consent string is '1'
    private boolean hasConsentBit(String str, int index) {
        // Example: for "10", index 1 gives true and index 2 gives false; index 0 or an index past
        // the end gives false instead of throwing.
        return isValidConsentString(str) && index <= str.length() && index >= 1 && '1' == str.charAt(index - 1);
    }

    public void setConsentVersion(int version) {
        consentVersion = version;
    }

    public void setChangeListener(ConfigChangeListener l) {
        if (l != null) {
            listener = l;
        }
    }

    public void setConsentGiven(boolean flag) {
        consentGiven = flag;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentStatus(int status) {
        consentStatus = status;
    }

    /**
     * The raw config is stored before any flag is derived, so atpConfig is updated even when the
     * method returns early.
     */
    public void setAtpConfig(String config) {
        atpConfig = config;

        if (TextUtils.isEmpty(config)) {
            atpMatched = true;
            return;
        }
        // When the constant is -1, ATP handling is turned off and atpMatched keeps whatever value
        // it had.
        if (MBridgeConstans.GOOGLE_ATP_ID == -1) {
            atpEnabled = false;
            return;
        }
        atpEnabled = true;
        try {
            // A config with only one part leaves atpMatched unchanged. The match searches the
            // whole config, not just the second part, for the id as a substring, so an id of 12
            // also matches text containing 112.
            String[] parts = config.split(StringDecoder.decode(15543));
            if (parts.length > 1) {
                if (TextUtils.isEmpty(parts[1])) {
                    atpMatched = false;
                } else {
                    atpMatched = atpConfig.contains(String.valueOf(MBridgeConstans.GOOGLE_ATP_ID));
                }
            }
        } catch (Throwable t) {
            // Failures are logged and swallowed, leaving the flags that were already set.
            LogUtil2.error(StringDecoder.decode(15544), t.getMessage());
        }
    }

    /**
     * Both bits are derived before the field is stored; a string that fails the pattern clears
     * both of them.
     */
    public void setConsentString(String consentString) {
        consentBit1 = hasConsentBit(consentString, 1);
        consentBit2 = hasConsentBit(consentString, 2);
        this.consentString = consentString;
    }

    /**
     * Status 0 grants consent outright. Otherwise consentBit1 and consentBit2 must both be set,
     * plus a gate. With VERIFY_ATP_CONSENT the gate is gdprConsent or (atpEnabled and atpMatched).
     * Without it, the gate is gdprConsent alone below version 5, and gdprConsent and ccpaConsent
     * together from version 5 up. Example: status 1, flag off, version 5, gdpr bit set and ccpa
     * bit clear gives false.
     */
    public boolean computeConsent() {
        if (consentStatus == 0) {
            setConsentGiven(true);
        } else if (MBridgeConstans.VERIFY_ATP_CONSENT) {
            boolean atpValid = atpEnabled && atpMatched;
            if (gdprConsent || atpValid) {
                if (consentBit1 && consentBit2) {
                    setConsentGiven(true);
                } else {
                    setConsentGiven(false);
                }
            } else {
                setConsentGiven(false);
            }
        } else {
            // Version 4 still needs only gdprConsent; version 5 and above also need ccpaConsent.
            if (consentVersion < 5) {
                if (gdprConsent) {
                    if (consentBit1 && consentBit2) {
                        setConsentGiven(true);
                    } else {
                        setConsentGiven(false);
                    }
                } else {
                    setConsentGiven(false);
                }
            } else if (ccpaConsent && gdprConsent) {
                if (consentBit1 && consentBit2) {
                    setConsentGiven(true);
                } else {
                    setConsentGiven(false);
                }
            } else {
                setConsentGiven(false);
            }
        }
        return consentGiven;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    /**
     * Uses 1-based position 867, so a string shorter than 867 characters gives false.
     */
    public void setGdprString(String gdprString) {
        gdprConsent = hasConsentBit(gdprString, 867);
        this.gdprString = gdprString;
    }

    /**
     * Same position-867 test as setGdprString, applied to its own string.
     */
    public void setCcpaString(String ccpaString) {
        ccpaConsent = hasConsentBit(ccpaString, 867);
        this.ccpaString = ccpaString;
    }

    /**
     * Each watched key re-reads its value with the same default as loadPreferences. Only the
     * derived flags change here, not consentGiven, so a listener that needs the new answer must
     * call computeConsent. Exceptions from the setters or the listener are logged and not
     * rethrown.
     */
    @Override public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (watchedKeys == null || watchedKeys.contains(key)) {

                if (key.equals(StringDecoder.decode(15538))) {
                    setConsentId(prefs.getString(key, ""));
                } else if (key.equals(StringDecoder.decode(10667))) {
                    setConsentStatus(prefs.getInt(key, 0));
                } else if (key.equals(StringDecoder.decode(15540))) {
                    setConsentString(prefs.getString(key, ""));
                } else if (key.equals(StringDecoder.decode(15539))) {
                    setGdprString(prefs.getString(key, ""));
                } else if (key.equals(StringDecoder.decode(15541))) {
                    setAtpConfig(prefs.getString(key, ""));
                } else if (key.equals(StringDecoder.decode(15537))) {
                    setConsentVersion(prefs.getInt(key, 0));
                } else if (key.equals(StringDecoder.decode(15536))) {
                    setCcpaString(prefs.getString(key, ""));
                }
                if (listener != null) {
                    listener.onChanged();
                }
            }
        } catch (Throwable t) {
            LogUtil2.error(StringDecoder.decode(15544), t.getMessage());
        }
    }

    /**
     * Takes no arguments; receivers query the config object again for the new values.
     */
    public interface ConfigChangeListener {
        void onChanged();
    }
}
