package com.bytedance.sdk.component.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The device's state as its UI mode tells it (normal, TV, car, watch, desk, appliance, VR): the settings client's
 * channel names the state when it is not the normal one. Reading "device state" as the UI mode is this helper's choice.
 */
public final class DeviceStateUtils {

    private static int modeType(Context context) {
        UiModeManager manager = context == null ? null : (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager == null ? Configuration.UI_MODE_TYPE_NORMAL : manager.getCurrentModeType();
    }

    public static boolean isDefaultState(Context context) {
        int type = modeType(context);
        return type == Configuration.UI_MODE_TYPE_NORMAL || type == Configuration.UI_MODE_TYPE_UNDEFINED;
    }

    public static String getStateName(Context context) {
        switch (modeType(context)) {
            case Configuration.UI_MODE_TYPE_TELEVISION:
                return "tv";
            case Configuration.UI_MODE_TYPE_CAR:
                return "car";
            case Configuration.UI_MODE_TYPE_WATCH:
                return "watch";
            case Configuration.UI_MODE_TYPE_DESK:
                return "desk";
            case Configuration.UI_MODE_TYPE_APPLIANCE:
                return "appliance";
            case Configuration.UI_MODE_TYPE_VR_HEADSET:
                return "vr";
            default:
                return "normal";
        }
    }
}
