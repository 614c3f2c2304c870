package com.belrenor.display;

import android.os.Handler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Carries a banner placement's exposure codes (banner.BannerController.refreshExposure: 2 not
 * exposed, 3 exposed, 4 gone) to the handler its renderer keeps under the placement in handlerMap.
 */
public final class AdEventBus {
    public static final AdEventBus instance = new AdEventBus();

    public final ConcurrentHashMap<String, Handler> handlerMap = new ConcurrentHashMap<>();

    public static AdEventBus getInstance() {
        return instance;
    }

    public void post(int code, String placementId) {
        Handler handler = placementId == null ? null : handlerMap.get(placementId);
        if (handler != null) {
            handler.sendEmptyMessage(code);
        }
    }
}
