package com.iab.omid.library.bytedance2.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.iab.omid.library.bytedance2.adsession.DeviceCategory;

/** Tells a television from a phone by the UI mode the device reports. */
public final class DeviceCategoryProvider {
    private static volatile UiModeManager uiModeManager;

    public static void init(Context context) {
        uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
    }

    public static DeviceCategory getDeviceCategory() {
        if (uiModeManager == null) {
            return DeviceCategory.OTHER;
        }
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? DeviceCategory.CTV : DeviceCategory.MOBILE;
    }
}
