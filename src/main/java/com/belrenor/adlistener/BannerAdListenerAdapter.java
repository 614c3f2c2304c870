/*
 * Relays ad interaction events for one banner view to that view's inner banner listener. Each call
 * is skipped when that listener is null at the moment of the event. The refresh flag is fixed at
 * construction and sent with every show event. A show failure is reported only through the view's
 * onAdStatus, with a response built from the error's key and value.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.sdk.api.format.SDMBannerView;

/**
 * Banner广告监听适配器
 * 将内部的广告事件回调转换给开发者监听器
 */
public final class BannerAdListenerAdapter implements AdInteractionListener2 {

    /**
     * Passed unchanged to onBannerShow, so every show event from one adapter instance carries the
     * same refresh value.
     */
    final    boolean refreshStatus;

    final    SDMBannerView bannerView;

    public BannerAdListenerAdapter(SDMBannerView bannerView, boolean refreshStatus) {
        this.bannerView = bannerView;
        this.refreshStatus = refreshStatus;
    }

    @Override
    public void onAdClick(AdEventInfo adEventInfo) {
        if (bannerView.mInnerBannerListener != null) {
            bannerView.mInnerBannerListener.onBannerClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (bannerView.mInnerBannerListener != null) {
            bannerView.mInnerBannerListener.onBannerClose();
        }
    }

    @Override
    public void onAdShow(AdEventInfo adEventInfo) {
        if (bannerView.mInnerBannerListener != null) {
            bannerView.mInnerBannerListener.onBannerShow(refreshStatus);
        }
    }

    @Override
    public void onDeeplinkCallback(boolean isSuccess) {
        if (bannerView.mInnerBannerListener != null) {
            bannerView.mInnerBannerListener.onDeeplinkCallback(isSuccess);
        }
    }

    @Override
    public void onShowFailed(KeyValuePair2 adError) {
        // A null error yields empty strings for both code and request id. Otherwise the error's
        // key becomes the request id and its value the error code of the AdResponse2.
        String errorCode = adError != null ? adError.value : "";
        String requestId = adError != null ? adError.key : "";
        bannerView.onAdStatus(StringDecoder.decode(17045), StringDecoder.decode(11436), new AdResponse2(requestId, errorCode));
    }
}
