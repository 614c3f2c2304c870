/*
 * Holds constants for a mediation adapter with network firm id 6 and reports the network library's
 * version. The version is found by reflection over the public fields of MBConfiguration, then
 * cached in a static field so later calls skip the scan.
 */
package com.brilano.sdk.mediation.adapters.mbg;

import com.StringDecoder;
import com.mbridge.msdk.out.MBConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MbgConst {
    // 常量
    public static final int NETWORK_FIRM_ID = 6;
    /**
     * Null until the first getNetworkVersion call; afterwards it holds the found version or an
     * empty string.
     */
    static String cachedNetworkVersion;

    // Reward 回传参数自定义的 key
    public static class REWARD_EXTRA {
        public static final String REWARD_EXTRA_KEY_REWARD_NAME = "gtm_reward_name";
        public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "gtm_reward_amount";
        public static final String REWARD_EXTRA_KEY_REWARD_ALERT_STATUS = "gtm_reward_alert_status";
    }

    public static final String NOTCH_SCREEN_TOP = "notch_screen_top";
    public static final String NOTCH_SCREEN_LEFT = "notch_screen_left";
    public static final String NOTCH_SCREEN_RIGHT = "notch_screen_right";
    public static final String NOTCH_SCREEN_BOTTOM = "notch_screen_bottom";

    /**
     * DEBUGGER 配置
     */
    public static class DEBUGGER_CONFIG {
        public static final int GTM_NETWORK = 6;                    //network
        public static final int GTM_INTERSTITIAL_IMAGE = 1;         //Interstitial Image
        public static final int GTM_INTERSTITIAL_VIDEO = 2;         //Interstitial Video
        /**
         * Values overlap across formats (2 and 1 each appear twice), so they are not unique ids.
         */
        public static final int GTM_NATIVE_TEMPLATE = 2;            //Native Template
        public static final int GTM_NATIVE_SELF_RENDER = 1;         //Native Self-render
    }

    /**
     * 获取网络库的版本号
     *
     * @return 网络库版本号
     */
    public static String getNetworkVersion() {
        // An empty string also counts as cached, so a failed lookup is never retried.
        if (cachedNetworkVersion != null) {
            return cachedNetworkVersion;
        }

        try {
            // 反射获取网络库的版本号
            Field[] fields = MBConfiguration.class.getFields();
            for (Field f : fields) {
                f.setAccessible(true);
                // Matches on the ending of the field type's toString text against a decoded value,
                // then keeps only static fields so get needs no instance.
                if (f.getType().toString().endsWith(StringDecoder.d(4393))) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        // A null field value makes toString throw, which the catch below turns
                        // into the empty result.
                        String v = f.get(MBConfiguration.class).toString();
                        if (v.startsWith(StringDecoder.d(102677))) {
                            cachedNetworkVersion = v;
                            return cachedNetworkVersion;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {

        }

        // Reached when no field matched or any exception occurred.
        cachedNetworkVersion = "";
        return cachedNetworkVersion;
    }
}
