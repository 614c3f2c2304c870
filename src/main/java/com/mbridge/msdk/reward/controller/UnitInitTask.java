package com.mbridge.msdk.reward.controller;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;

/** Run when a reward controller starts: asks for the unit's setting while none is stored. */
class UnitInitTask implements Runnable {
    private final Context context;
    private final String unitId;

    UnitInitTask(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    @Override
    public void run() {
        String appId = SdkController.getInstance().getAppId();
        if (VideoSettingManager.getInstance().getUnitSettingCached(appId, unitId) == null) {
            VideoSettingManager.getInstance().requestSetting(appId, SdkController.getInstance().getAppKey(), unitId, null);
        }
    }
}
