/*
 * Exposes the preload timer through a singleton facade. The add methods register reward or
 * interstitial units with PreloadTimer and log any exception instead of passing it on. start reads
 * the poll delay from the settings and launches the timer.
 */
package com.mbridge.msdk.timer;

import com.StringDecoder;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingManager;

import evbelor.vfito.ErrorLogger;
import evbelor.vfito.SettingParser;

public class TimerManager {
    private TimerManager() {
    }

    public static TimerManager getInstance() {
        return ManagerHolder.instance;
    }

    public void addInterstitialList(String placementId, String unitId) {
        try {
            PreloadTimer.getInstance().addInterstitialItem(placementId, unitId);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder(StringDecoder.decode(43391)), StringDecoder.decode(43392));
        }
    }

    public void addRewardList(String placementId, String unitId) {
        try {
            PreloadTimer.getInstance().addRewardItem(placementId, unitId);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder(StringDecoder.decode(43393)), StringDecoder.decode(43392));
        }
    }

    public void start() {
        // Falls back to the default setting when parsing yields null.
        SettingConfig settingConfig = SettingParser.parse(SettingManager.getInstance());
        if (settingConfig == null) {
            settingConfig = SettingManager.getInstance().getDefaultSetting();
        }
        // The poll delay is in seconds: 60 becomes 60000 ms, and zero or a negative value leaves
        // the timer unstarted.
        int intervalSeconds = settingConfig.getPollDelay();
        if (0 < intervalSeconds) {
            PreloadTimer.getInstance().startTimer(intervalSeconds * 1000);
        }
    }

    public static class ManagerHolder {
        static TimerManager instance = new TimerManager();
    }
}
