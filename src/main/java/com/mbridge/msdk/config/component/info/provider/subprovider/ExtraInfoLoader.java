package com.mbridge.msdk.config.component.info.provider.subprovider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra device values InfoProvider collects when its extra flag is 1: the charge state and the
 * carrier. Only the members InfoProvider calls; what getExtraInfo/getExtraFlag/getExtraValue/
 * getExtraState stand for is not shown in the tree, so they give the plainest values of their types.
 */
public class ExtraInfoLoader {
    private static final String TAG = "ExtraInfoLoader";

    public String getExtraInfo(Context context) {
        return ""; // meaning not shown in the tree
    }

    public int getExtraFlag() {
        return 0; // meaning not shown in the tree
    }

    public String getExtraValue(Context context) {
        return ""; // meaning not shown in the tree
    }

    public int getExtraState(Context context) {
        return 0; // meaning not shown in the tree
    }

    /** The battery level and plug state from the sticky battery intent, under the caller's two keys; empty when none. */
    public Map<String, String> getChargeInfo() {
        Map<String, String> map = new HashMap<>();
        try {
            Context context = SdkController.getInstance().getContext();
            Intent battery = context == null ? null
                    : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                map.put(StringDecoder.decode(49414), String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)));
                map.put(StringDecoder.decode(49415), String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
            }
        } catch (Throwable e) {
            LogUtil2.error(TAG, e.getMessage());
        }
        return map;
    }

    /** The network operator's name and its mcc+mnc code under the caller's two keys ("" when unknown). */
    public Map<String, String> getCarrierInfo(Context context) {
        Map<String, String> map = new HashMap<>();
        String name = "";
        String code = "";
        try {
            TelephonyManager tm = context == null ? null
                    : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                name = tm.getNetworkOperatorName();
                code = tm.getNetworkOperator();
            }
        } catch (Throwable e) {
            LogUtil2.error(TAG, e.getMessage());
        }
        map.put(StringDecoder.decode(49416), name == null ? "" : name);
        map.put(StringDecoder.decode(29961), code == null ? "" : code);
        return map;
    }
}
