package com.mbridge.msdk.out;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The custom info a mediation hands the SDK per ad type: the custom user id it names for an app
 * package. The last value set for a type stands.
 */
public class CustomInfoManager {
    private static final CustomInfoManager INSTANCE = new CustomInfoManager();
    private final Map<Integer, String[]> infoByType = new ConcurrentHashMap<>();

    public static CustomInfoManager getInstance() {
        return INSTANCE;
    }

    public void setCustomInfo(String packageName, int type, String customInfo) {
        infoByType.put(type, new String[]{packageName, customInfo});
    }
}
