/*
 * Receives the banner view's inner events and records each one through the view's onAdStatus. It
 * then hands a matching task (click, close, show or deeplink) to the shared TaskExecutor for the
 * developer callback. The status is always recorded on the calling thread before the task is
 * handed off.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.sdk.api.format.SDMBannerView;
import com.belrenor.thread.TaskExecutor;

/**
 * Banner事件转发器
 * 将内部Banner事件转发给开发者回调
 */
public final class BannerEventForwarder implements SDMBannerView.InnerListener {

    final    SDMBannerView bannerView;


    public BannerEventForwarder(SDMBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onBannerClicked() {
        bannerView.onAdStatus(StringDecoder.decode(736), StringDecoder.decode(412));

        TaskExecutor.getInstance().execute(new BannerClickedTask(this));
    }

    @Override
    public void onBannerClose() {
        bannerView.onAdStatus(StringDecoder.decode(6399), StringDecoder.decode(412));

        TaskExecutor.getInstance().execute(new BannerCloseTask(this));
    }

    @Override
    public void onBannerShow(boolean isRefresh) {
        bannerView.onAdStatus(StringDecoder.decode(5212), StringDecoder.decode(412));

        TaskExecutor.getInstance().execute(new BannerShowTask(this));
    }

    @Override
    public void onDeeplinkCallback(boolean isSuccess) {
        // The deeplink outcome picks one of two decoded status strings, and the raw flag is also
        // passed on to the task.
        String msg = isSuccess ? StringDecoder.decode(412) : StringDecoder.decode(11436);
        bannerView.onAdStatus(StringDecoder.decode(2887), msg);
        TaskExecutor.getInstance().execute(new BannerDeeplinkTask(this, isSuccess));
    }
}
