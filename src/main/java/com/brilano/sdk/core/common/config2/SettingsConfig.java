/*
 * Holds five integer settings and builds them either as fixed defaults or from JSON text.
 * createDefault sets the four settings to 3 and enabledMode to 1. fromJson uses 1 for any missing
 * key and returns all fields at their initial 1 when the text cannot be parsed, so a parse failure
 * differs from createDefault.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

import org.json.JSONObject;

public final class SettingsConfig {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_TWO = 2;
    public int enabledMode = 1;
    public int quaternarySetting = 1;
    public int primarySetting = 1;
    public int secondarySetting = 1;
    public int tertiarySetting = 1;

    private SettingsConfig() {
    }

    public static SettingsConfig createDefault() {
        SettingsConfig settingsConfig = new SettingsConfig();
        settingsConfig.primarySetting = 3;
        settingsConfig.secondarySetting = 3;
        settingsConfig.tertiarySetting = 3;
        settingsConfig.quaternarySetting = 3;
        settingsConfig.enabledMode = 1;
        return settingsConfig;
    }

    public static SettingsConfig fromJson(String str) {
        SettingsConfig settingsConfig = new SettingsConfig();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A key that is absent or not convertible to an int gives 1.
            settingsConfig.primarySetting = jSONObject.optInt(SigL360.d(32011), 1);
            settingsConfig.secondarySetting = jSONObject.optInt(SigL360.d(32012), 1);
            settingsConfig.tertiarySetting = jSONObject.optInt(SigL360.d(32013), 1);
            settingsConfig.quaternarySetting = jSONObject.optInt(SigL360.d(32014), 1);
            settingsConfig.enabledMode = jSONObject.optInt(SigL360.d(32015), 1);
            return settingsConfig;
        } catch (Throwable unused) {
            return settingsConfig;
        }
    }

    @Override
    public final String toString() {
        // Delegates to Object.toString, giving the class name and hash rather than the setting
        // values.
        return super.toString();
    }
}
