package com.iab.omid.library.appodeal.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.iab.omid.library.appodeal.adsession.DeviceCategory;

/** Whether the device is a TV, a phone or tablet, or something else. */
public final class a_2 {
    private static UiModeManager uiModeManager;

    public static void init(Context context) {
        uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
    }

    public static DeviceCategory a() {
        if (uiModeManager == null) {
            return DeviceCategory.OTHER;
        }
        int mode = uiModeManager.getCurrentModeType();
        return mode == Configuration.UI_MODE_TYPE_TELEVISION ? DeviceCategory.CTV
                : mode == Configuration.UI_MODE_TYPE_NORMAL ? DeviceCategory.MOBILE : DeviceCategory.OTHER;
    }
}
