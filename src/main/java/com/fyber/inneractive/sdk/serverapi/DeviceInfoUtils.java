/*
 * Static helpers that report device and app state as simple values. They cover the display type of
 * a spot's first ad unit, OS and extension versions, a label and a percent from a sticky
 * broadcast's level and scale extras, seconds since a timestamp kept in the config cache, the
 * timezone offset, and audio, bluetooth, notification, setting and power state. Many read
 * AppContextHolder.context, so it must be set first. The Boolean checks other than isDarkModeOn
 * catch every Throwable and return null, which callers must treat as unknown rather than false.
 */
package com.fyber.inneractive.sdk.serverapi;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.ext.SdkExtensions;
import android.provider.Settings;
import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdSpotConfig;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.AdUnitDisplayConfig;
import com.fyber.inneractive.sdk.config.ConfigCache;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.NativeConfig;
import com.fyber.inneractive.sdk.config.VideoConfig;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class DeviceInfoUtils {

    /**
     * Get the display type of the first ad unit of the given spot
     */
    public static UnitDisplayType getUnitDisplayType(String spotId) {
        // INTERSTITIAL is returned when the spot is unknown, has no unit configs, or its first
        // unit is null or has none of the three configs. Otherwise the first non-null config wins
        // in the order video, display, native; a unit with both video and native config reports
        // the video config's type.
        UnitDisplayType displayType = UnitDisplayType.INTERSTITIAL;

        IAConfigManager configManager = IAConfigManager.instance;
        HashMap spotConfigs = configManager.spotConfigs;
        AdSpotConfig adSpotConfig = null;
        if (spotConfigs != null && spotConfigs.containsKey(spotId)) {
            adSpotConfig = (AdSpotConfig) configManager.spotConfigs.get(spotId);
        }

        if (adSpotConfig != null && adSpotConfig.unitConfigs.size() > 0) {
            AdUnitConfig adUnitConfig = (AdUnitConfig) adSpotConfig.unitConfigs.get(0);
            if (adUnitConfig != null) {

                // default will be interstitial, in any case.
                VideoConfig videoConfig = adUnitConfig.video;
                AdUnitDisplayConfig displayConfig = adUnitConfig.displayConfig;
                NativeConfig nativeConfig = adUnitConfig.nativeConfig;
                if (videoConfig != null) {
                    displayType = videoConfig.unitDisplayType;
                } else if (displayConfig != null) {
                    displayType = displayConfig.displayType;
                } else if (nativeConfig != null) {
                    displayType = UnitDisplayType.NATIVE;
                }
            }
        }
        return displayType;
    }

    /**
     * Below API level R nothing is queried. A zero result is treated as absent, so callers see
     * only null or a non-zero version.
     */
    public static Integer getSdkExtensionVersion() {
        Integer version;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            version = SdkExtensions.getExtensionVersion(1000000);
        } else {
            version = null;
        }
        return version != null && version.intValue() != 0 ? version : null;
    }

    /**
     * Each bucket includes its upper bound: 9.5 falls in the up-to-24 bucket and 50 in the
     * up-to-54 bucket. Values over 100, and NaN, fail every comparison and give an empty string.
     */
    public static String getLevelLabel(float levelPercent) {
        String label;

        if ((levelPercent < 5)) {
            label = StringDecoder.decode(21);
        } else if (levelPercent <= 9) {
            label = StringDecoder.decode(1843);
        } else if (levelPercent <= 24) {
            label = StringDecoder.decode(5286);
        } else if (levelPercent <= 39) {
            label = StringDecoder.decode(704);
        } else if (levelPercent <= 54) {
            label = StringDecoder.decode(5287);
        } else if (levelPercent <= 69) {
            label = StringDecoder.decode(1353);
        } else if (levelPercent <= 84) {
            label = StringDecoder.decode(5289);
        } else if (levelPercent <= 100) {
            label = StringDecoder.decode(5291);
        } else {
            label = "";
        }
        return label;
    }

    /**
     * @return the label of the level percentage read from a sticky broadcast, or an empty string
     */
    public static String getLevelLabel() {
        String levelLabel = "";

        try {
            IntentFilter filter = new IntentFilter(StringDecoder.decode(14792));
            // A null receiver returns the current sticky intent without registering anything, so
            // nothing needs unregistering.
            Intent stickyIntent = AppContextHolder.context.registerReceiver(null, filter);

            if (stickyIntent != null) {
                int level = stickyIntent.getIntExtra(StringDecoder.decode(10584), -1);
                int scale = stickyIntent.getIntExtra(StringDecoder.decode(7382), -1);
                // Float division keeps fractions: level 1 and scale 3 give 33.33, which lands in
                // the up-to-39 bucket. Any exception leaves the empty label.
                levelLabel = getLevelLabel(100 * level / (float) scale);
            }
        } catch (Throwable ignored) {
        }
        return levelLabel;
    }

    /**
     * @return the seconds of elapsed realtime since the stored timestamp
     */
    public static Long getUptimeSeconds() {
        ConfigCache configCache = IAConfigManager.instance.configCache;
        String key = StringDecoder.decode(19999);
        long storedTimestamp = 0;
        // When the cached value is missing, empty or not a number, parsing throws and the
        // timestamp stays 0, so the result is seconds since boot. The conversion truncates: 90500
        // ms gives 90.
        try {
            String value = (String) configCache.values.get(key);
            storedTimestamp = Long.parseLong(!TextUtils.isEmpty(value) ? value : "");
        } catch (Exception ignored) {
        }

        long elapsed = SystemClock.elapsedRealtime() - storedTimestamp;
        elapsed = TimeUnit.SECONDS.convert(elapsed, TimeUnit.MILLISECONDS);

        return elapsed;
    }

    /**
     * @return the android os sdk version
     */
    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * @return the timezone offset in minutes
     */
    public static Long getTimezoneOffsetMinutes() {
        try {
            // The offset at the current instant includes any daylight saving in effect.
            // Milliseconds are truncated to whole minutes: 19800000 gives 330.
            return TimeUnit.MINUTES.convert(
                    Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()),
                    TimeUnit.MILLISECONDS
            );
        } catch (Throwable ignored) {
        }
        return null;
    }

    /** The timezone offset in minutes as text, empty when it can't be read. */
    public static String getTimezoneOffsetMinutesString() {
        Long offset = getTimezoneOffsetMinutes();
        return offset == null ? "" : String.valueOf(offset);
    }

    /** The battery level in percent from the sticky battery broadcast, or null when it can't be read. */
    public static Integer getBatteryLevelValue() {
        try {
            Intent stickyIntent = AppContextHolder.context.registerReceiver(null, new IntentFilter(StringDecoder.decode(14792)));
            if (stickyIntent != null) {
                int level = stickyIntent.getIntExtra(StringDecoder.decode(10584), -1);
                int scale = stickyIntent.getIntExtra(StringDecoder.decode(7382), -1);
                // Integer division truncates: level 2 and scale 3 give 66. The check rules out the
                // -1 defaults for missing extras and a zero scale.
                if (level >= 0 && scale > 0) {
                    return 100 * level / scale;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Boolean isSettingEnabled() {
        try {
            // An absent setting defaults to 0 and reports false; null comes only from a failed
            // read.
            int settingValue = Settings.System.getInt(
                    AppContextHolder.context.getContentResolver(),
                    StringDecoder.decode(25846), 0);
            return settingValue != 0;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * @return true if a bluetooth headset or a2dp device is connected, else null
     */
    public static Boolean isBluetoothConnected() {
        // Which decoded permission is checked depends on whether the API level is at least
        // UPSIDE_DOWN_CAKE; without it, the adapter is never touched. This method returns true or
        // null, never false, so no permission, a failure and nothing connected all give null.
        boolean permissionIsGranted =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) &&
                        AppContextHolder.hasPermission(StringDecoder.decode(25842));

        boolean oldPrematureCallOn =
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) &&
                        AppContextHolder.hasPermission(StringDecoder.decode(19080));

        if (permissionIsGranted || oldPrematureCallOn) {
            try {
                BluetoothManager bluetoothManager = (BluetoothManager) AppContextHolder.
                        context.getSystemService(StringDecoder.decode(46174));
                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                        BluetoothProfile.STATE_CONNECTED || bluetoothAdapter.
                        getProfileConnectionState(BluetoothProfile.A2DP) ==
                        BluetoothProfile.STATE_CONNECTED) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * @return is dark mode on
     */
    public static Boolean isDarkModeOn() {
        // There is no catch here, so any exception from reading the configuration reaches the
        // caller.
        return (AppContextHolder.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * @return whether the status extra of a sticky broadcast is 1, 2 or 4
     */
    public static Boolean isStatusActive() {
        try {
            IntentFilter iFilter = new IntentFilter(StringDecoder.decode(14792));
            Intent intent = AppContextHolder.context.registerReceiver(null, iFilter);

            // No sticky intent gives false, while an exception gives null; the -1 default for a
            // missing extra is not an accepted status.
            boolean active = false;
            if (intent != null) {
                int status = intent.getIntExtra(StringDecoder.decode(14787), -1);
                active = (status == 1 || status == 2 || status == 4);
            }
            return active;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * @return whether the music stream volume is zero
     */
    public static Boolean isSilentMode() {
        try {
            AudioManager audioManager = (AudioManager) AppContextHolder.context.
                    getSystemService(StringDecoder.decode(2415));
            if (audioManager != null) {
                // Only a music stream volume of exactly 0 counts as silent; a missing audio
                // service gives null.
                return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Boolean isRingerSilentOrVibrate() {
        try {
            AudioManager audioManager = (AudioManager) AppContextHolder.
                    context.getSystemService(StringDecoder.decode(2415));
            // A missing audio service throws here and is caught, so it reports null;
            // RINGER_MODE_NORMAL gives false.
            int ringer = audioManager.getRingerMode();
            return (ringer == AudioManager.RINGER_MODE_SILENT
                    || ringer == AudioManager.RINGER_MODE_VIBRATE);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Boolean isDoNotDisturbOn() {
        try {
            NotificationManager notificationManager = (NotificationManager) AppContextHolder.
                    context.getSystemService(StringDecoder.decode(2943));
            int filter = notificationManager.getCurrentInterruptionFilter();
            // The range PRIORITY through ALARMS covers the priority, none and alarms filters,
            // while ALL and UNKNOWN give false.
            return filter >= NotificationManager.INTERRUPTION_FILTER_PRIORITY &&
                    filter <= NotificationManager.INTERRUPTION_FILTER_ALARMS;
        } catch (Throwable ignored) {
        }

        return null;
    }

    public static Boolean isHeadphoneConnected() {
        try {
            AudioManager audioManager = (AudioManager) AppContextHolder.context.getSystemService(StringDecoder.decode(2415));
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            // The first USB or wired headset or headphone output returns true, and no match
            // returns false.
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_HEADSET
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_DEVICE
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                     return true;
                }
            }
            return false;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Boolean isPowerSaveModeOn() {
        String manufacturer = "";
        try {
            // Uppercased with the default locale before the lookup. For a listed manufacturer, the
            // settings are read in SETTING_KEYS order, and the first one not returning -1 decides:
            // it gives true only when it equals the mapped value. For example, mapped 4 and read 4
            // gives true, while read 0 gives false. If every setting returns -1, the result is
            // null.
            manufacturer = Build.MANUFACTURER.toUpperCase(Locale.getDefault());
            if (!TextUtils.isEmpty(manufacturer) && MANUFACTURER_SETTINGS.containsKey(manufacturer)) {
                for (String setting : SETTING_KEYS) {
                    int powerSaveModeInt = Settings.System.getInt(AppContextHolder.context.getContentResolver(), setting, -1);
                    if (powerSaveModeInt != -1) {
                        Integer powerSaveMode = (Integer) MANUFACTURER_SETTINGS.get(manufacturer);
                        if (powerSaveMode != null) {
                            return powerSaveMode.intValue() == powerSaveModeInt;
                        }
                    }
                }
            } else {
                // PowerManager is consulted only for manufacturers not in MANUFACTURER_SETTINGS,
                // or when the name is empty.
                PowerManager powerManager =
                        (PowerManager) AppContextHolder.context.getSystemService(StringDecoder.decode(6832));
                return powerManager.isPowerSaveMode();
            }
        } catch (Throwable ignored) {
        }
        return null;

    }

    // Settings are checked in this order.
    public static final List<String> SETTING_KEYS = Arrays.asList(
            StringDecoder.decode(99421), StringDecoder.decode(99422)
    );

    /**
     * isPowerSaveModeOn looks this up by uppercased manufacturer name to get the setting value
     * that counts as power save on.
     */
    public static final DefaultParamsMap MANUFACTURER_SETTINGS = new DefaultParamsMap();
}
