package com.yk.ads.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's switches and counters kept for the app's run: whether logs are uploaded, whether the
 * consent flow (CMP) runs before AdMob, the native cache and client bidding switches, the
 * full-screen SDK type, and each slot's last waterfall request time.
 */
public class UsLocalSaveHelper {
    private static final UsLocalSaveHelper INSTANCE = new UsLocalSaveHelper();

    public boolean writeLog;
    public boolean startCmp;
    public boolean nativeCache;
    public boolean clientBidding;
    public String fsSdkType = "";
    public final Map<String, Long> adApiCostTimeMap = new ConcurrentHashMap<>();

    public static UsLocalSaveHelper getInstance() {
        return INSTANCE;
    }

    public boolean isWriteLog() {
        return writeLog;
    }

    public boolean isStartCmp() {
        return startCmp;
    }

    public boolean useNativeCache() {
        return nativeCache;
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public String getFsSdkType() {
        return fsSdkType;
    }

    public void putAdApiCostTimeMap(String posId, long costMs) {
        adApiCostTimeMap.put(posId, costMs);
    }
}
