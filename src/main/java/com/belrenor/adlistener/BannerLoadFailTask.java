/*
 * Runnable that reports a banner load failure to the developer listener, resolving a decoded code
 * together with a decoded message; unlike the empty-message variant it always carries a message,
 * and it does nothing when the listener is null at run time.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.SDMBannerView;

/**
 * Banner加载失败任务
 * 通知开发者广告加载失败
 */
public final class BannerLoadFailTask implements Runnable {

    final    SDMBannerView bannerView;

    public BannerLoadFailTask(SDMBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        if (bannerView.mDevListener != null) {
            String msg = StringDecoder.decode(17044);

            bannerView.mDevListener.onAdLoadFail(LocaleResolver.resolveCode(StringDecoder.decode(17043), msg));
        }
    }
}
