package com.belrenor.adcallback;

import com.belrenor.stats.KeyValuePair2;

import java.util.Map;

/**
 * What the ad activity tells the loader that started it (found in DelegateRegistry by request key):
 * shown, clicked, video start/end, reward, deep link result, show error, closed. The unit id and the
 * show's extra map come from the loader; the close code goes into the map once on close.
 */
public abstract class AdActivityDelegate {
    public final String unitId;
    public final Map<String, Object> extraMap;
    public boolean closeReported;
    public int closeCode;

    public AdActivityDelegate(String unitId, Map<String, Object> extraMap) {
        this.unitId = unitId;
        this.extraMap = extraMap;
    }

    public abstract void onShow(AdEventInfo info);

    public abstract void onClick(AdEventInfo info);

    public abstract void onVideoStart();

    public abstract void onVideoEnd();

    public abstract void onReward();

    public abstract void onDeeplink(boolean success);

    public abstract void onShowError(KeyValuePair2 error);

    public abstract void onClose();
}
