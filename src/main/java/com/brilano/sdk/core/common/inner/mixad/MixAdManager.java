package com.brilano.sdk.core.common.inner.mixad;

import com.brilano.sdk.core.common.ads.mix.loader.AdLoader2;
import com.brilano.sdk.core.common.inner.mixad.render.info.MixAdInfo;
import com.brilano.sdk.core.common.nativead.impl.view.hook.ActivityHook;

/**
 * The mixed ads shown full screen, by placement (their info and activity hook) and by ad id (the
 * mixed splash's handle). No adapter in the tree shows one format as another (MixAdFactory builds
 * no mixed view), so nothing registers one: each lookup finds none.
 */
public final class MixAdManager {
    private static final MixAdManager INSTANCE = new MixAdManager();

    private MixAdManager() {
    }

    public static MixAdManager getInstance() {
        return INSTANCE;
    }

    public MixAdInfo getAdInfo(String placementId) {
        return null;
    }

    public ActivityHook getActivityHook(String placementId) {
        return null;
    }

    public AdLoader2.AdHandle getAdHandle(String adId) {
        return null;
    }
}
