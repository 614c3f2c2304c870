package com.mbridge.msdk.videocommon.net;

import com.mbridge.msdk.videocommon.setting.VideoSettingManager;

import org.json.JSONObject;

/** Stores a unit setting response (already stamped with its time) for the callback's app key and unit. */
class SettingWriteRunnable implements Runnable {
    private final SettingCallback callback;
    private final JSONObject settingJson;

    SettingWriteRunnable(SettingCallback callback, JSONObject settingJson) {
        this.callback = callback;
        this.settingJson = settingJson;
    }

    @Override
    public void run() {
        VideoSettingManager.getInstance().saveUnitSetting(callback.key, callback.getUnitId(), settingJson.toString());
    }
}
