/*
 * Runnable that tells the banner's developer listener a load failed, using a resolved code built
 * from a decoded string and an empty message; it does nothing when no listener is set at run time.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.SDMBannerView;

/**
 * Banner加载失败任务
 * 通知开发者广告加载失败，不附带详细信息
 */
public final class BannerEmptyLoadFailTask implements Runnable {

    final    SDMBannerView bannerView;

    public BannerEmptyLoadFailTask(SDMBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        if (bannerView.mDevListener != null)
            bannerView.mDevListener.onAdLoadFail(LocaleResolver.resolveCode(StringDecoder.decode(16931), ""));
    }
}
