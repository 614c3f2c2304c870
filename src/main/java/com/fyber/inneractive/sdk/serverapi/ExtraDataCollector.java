/*
 * Builds device and ad-unit context for ad requests. The constructor reads a network operator
 * string once. addExtraData then fills a caller-supplied map with string entries from
 * DeviceInfoUtils readings, IAConfigManager display settings, the SDK flavour and the user consent
 * value. Nullable Boolean readings pass through booleanToString, so an unknown reading still
 * writes its key, with an empty string as the value. Each call re-reads every source and does not
 * cache anything except networkOperator.
 */
package com.fyber.inneractive.sdk.serverapi;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.rtb.data.types.AdMarkupType;
import com.fyber.inneractive.sdk.util.DeviceUtils2;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ExtraDataCollector implements ExtraDataSource {
    public static final List<Integer> allowedTypes = Arrays.asList(5);
    /**
     * Holds the integer values of the two VAST 2.0 markup types, taken from AdMarkupType at class
     * load.
     */
    public static final List<Integer> VAST_TYPES = Arrays.asList(AdMarkupType.VAST_2_0.getValue(), AdMarkupType.VAST_2_0_WRAPPER.getValue());
    /**
     * Captured once at construction and never refreshed; it is null when the telephony lookup
     * throws.
     */
    public final String networkOperator;
    public GlobalConfig globalConfig;

    public ExtraDataCollector(GlobalConfig globalConfig) {
        String str = null;
        try {
            // The service lookup, the cast and both operator reads sit inside one try block, so a
            // missing context or service ends in a null operator instead of a crash.
            TelephonyManager tm = (TelephonyManager) AppContextHolder.context.getSystemService(StringDecoder.decode(495));
            str = tm.getNetworkOperator();
            // For a CDMA phone on a dual-SIM device, the SIM operator replaces the network
            // operator value.
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA && DeviceUtils2.isDualSimDevice()) {
                str = tm.getSimOperator();
            }
        } catch (Exception ignored) {
            // Any exception, including one from the dual-SIM check, discards a network operator
            // value already read, so a partly gathered result is never kept.
            str = null;
        }
        this.networkOperator = str;
        this.globalConfig = globalConfig;
    }

    /**
     * Maps a nullable Boolean to one of two decoded constants, or to an empty string for null. The
     * constant for false is the same one that addExtraData filters out of two display-config
     * values.
     */
    public static String booleanToString(Boolean value) {
        return value != null ? (value ? StringDecoder.decode(21) : StringDecoder.decode(1183)) : "";
    }

    /**
     * Unlike networkOperator, this reads the operator name again on every call and returns null if
     * the lookup throws.
     */
    public final String getNetworkOperatorName() {
        String str = null;
        try {
            str = ((TelephonyManager) AppContextHolder.context.getSystemService(StringDecoder.decode(495))).getNetworkOperatorName();
        } catch (Exception ignored) {
        }
        return str;
    }

    @Override
    public final void addExtraData(String adUnitId, HashMap hashMap) {
        boolean classFound;

        // Reports whether an optional class is available at runtime
        try {
            // Catching Throwable also covers linkage errors, not just ClassNotFoundException, so
            // any failure to load the class counts as absent.
            Class.forName(StringDecoder.decode(18549));
            classFound = true;
        } catch (Throwable e) {
            classFound = false;
        }
        // The presence flag is encoded with its own pair of decoded constants, not with
        // booleanToString, so it is never empty.
        String classCheckResult = classFound ? StringDecoder.decode(42820) : StringDecoder.decode(2417);
        hashMap.put(StringDecoder.decode(100054), classCheckResult);
        String isHeadphoneConnected = booleanToString(DeviceInfoUtils.isHeadphoneConnected());
        hashMap.put(StringDecoder.decode(94632), isHeadphoneConnected);
        String isBluetoothConnected = booleanToString(DeviceInfoUtils.isBluetoothConnected());
        hashMap.put(StringDecoder.decode(63558), isBluetoothConnected);
        String isCharging = booleanToString(DeviceInfoUtils.isStatusActive());
        hashMap.put(StringDecoder.decode(94634), isCharging);

        String sdkVersion = DeviceInfoUtils.getSdkVersion();
        hashMap.put(StringDecoder.decode(94637), sdkVersion);
        String isSilentMode = booleanToString(DeviceInfoUtils.isSilentMode());
        hashMap.put(StringDecoder.decode(94639), isSilentMode);
        Long uptimeSeconds = DeviceInfoUtils.getUptimeSeconds();
        // A null uptime becomes an empty string rather than the text "null" that String.valueOf
        // would produce.
        String isUptimeSecondes = uptimeSeconds == null ? "" : String.valueOf(uptimeSeconds);
        hashMap.put(StringDecoder.decode(94652), isUptimeSecondes);

        String isDarkModeOn = booleanToString(DeviceInfoUtils.isDarkModeOn());
        hashMap.put(StringDecoder.decode(94644), isDarkModeOn);
        String isDoNotDistrubOn = booleanToString(DeviceInfoUtils.isDoNotDisturbOn());
        hashMap.put(StringDecoder.decode(94646), isDoNotDistrubOn);
        String sdkFlavourName = IAConfigManager.instance.sdkFlavourName;
        hashMap.put(StringDecoder.decode(31874), sdkFlavourName);
        // Only the text before the first separator is kept. For example, a value "x<sep>y<sep>z"
        // becomes "x". String.split treats the separator as a regular expression.
        String firstSegmentValue = IAConfigManager.instance.displayConfig.getValue(DeviceInfoUtils.getUnitDisplayType(adUnitId), StringDecoder.decode(9459));
        if (!TextUtils.isEmpty(firstSegmentValue) && firstSegmentValue.contains(StringDecoder.decode(587))) {
            firstSegmentValue = firstSegmentValue.split(StringDecoder.decode(587))[0];
        }
        hashMap.put(StringDecoder.decode(94660), firstSegmentValue);
        String unitValue = IAConfigManager.instance.displayConfig.getValue(DeviceInfoUtils.getUnitDisplayType(adUnitId), StringDecoder.decode(9460));
        hashMap.put(StringDecoder.decode(94663), unitValue);
        String optionalValue = IAConfigManager.instance.displayConfig.getValue(DeviceInfoUtils.getUnitDisplayType(adUnitId), StringDecoder.decode(9463));
        // A value equal to the false constant is replaced by an empty string. TextUtils.equals is
        // null-safe, so a null value stays null.
        String filteredOptionalValue = TextUtils.equals(optionalValue, StringDecoder.decode(1183)) ? "" : optionalValue;
        hashMap.put(StringDecoder.decode(100055), filteredOptionalValue);
        String secondOptionalValue = IAConfigManager.instance.displayConfig.getValue(DeviceInfoUtils.getUnitDisplayType(adUnitId), StringDecoder.decode(9461));
        String filteredSecondValue = TextUtils.equals(secondOptionalValue, StringDecoder.decode(1183)) ? "" : secondOptionalValue;
        hashMap.put(StringDecoder.decode(100056), filteredSecondValue);
        // Non-fullscreen units get an empty string, and their config value is never looked up.
        UnitDisplayType unitDisplayType = DeviceInfoUtils.getUnitDisplayType(adUnitId);
        String fullscreenValue = unitDisplayType.isFullscreenUnit() ? IAConfigManager.instance.displayConfig.getValue(unitDisplayType, StringDecoder.decode(9462)) : "";
        hashMap.put(StringDecoder.decode(100057), fullscreenValue);

        // String.valueOf turns the level label into a string before it is stored.
        String batteryLevel = String.valueOf(DeviceInfoUtils.getLevelLabel());
        hashMap.put(StringDecoder.decode(100058), batteryLevel);
        String userConsent = IAConfigManager.instance.userSettings.userConsent;
        hashMap.put(StringDecoder.decode(100059), userConsent);

        String isPowerSaveModeOn = booleanToString(DeviceInfoUtils.isPowerSaveModeOn());
        hashMap.put(StringDecoder.decode(94655), isPowerSaveModeOn);
        String isRingerSilentOrVibrate = booleanToString(DeviceInfoUtils.isRingerSilentOrVibrate());
        hashMap.put(StringDecoder.decode(94658), isRingerSilentOrVibrate);
        String isTimeZoneOffset = DeviceInfoUtils.getTimezoneOffsetMinutesString();
        hashMap.put(StringDecoder.decode(94642), isTimeZoneOffset);
        String isAnyPowerSaveSettingOn = booleanToString(DeviceInfoUtils.isSettingEnabled());
        hashMap.put(StringDecoder.decode(94668), isAnyPowerSaveSettingOn);
        Integer batteryLevelValue = DeviceInfoUtils.getBatteryLevelValue();
        // A null battery level is written as an empty string, not omitted.
        String isBatteryLevel = batteryLevelValue != null ? String.valueOf(batteryLevelValue) : "";
        hashMap.put(StringDecoder.decode(56186), isBatteryLevel);
    }
}
