/*
 * Relays the result of a material load to the controller. On success it marks the video ready and
 * posts what=3 with the campaign to the main handler. On failure it marks the video not ready,
 * dispatches an ApiError 880004 with the message, and posts what=2 with a Bundle that holds the
 * campaign, the message and the integer 1.
 */
package com.belrenor.splash;

import android.os.Bundle;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.callback2.AdLoadCallback;
import com.belrenor.error.ApiError;
import com.belrenor.model2.Campaign3;

/**
 * 素材加载回调
 */
public final class SplashLoadCallback implements AdLoadCallback {

    /**
     * 闭包持有 controller,实现类与外部控制器之间的通信
     */
    public final SplashController splashController;

    public final Campaign3 campaign;

    public SplashLoadCallback(SplashController controller, Campaign3 campaign) {
        this.splashController = controller;
        this.campaign = campaign;
    }

    @Override
    public final void onLoaded(String offerId) {
        splashController.splashView.setVideoReady(true);
        Message m = Message.obtain();
        m.obj = campaign;
        m.what = 3;
        splashController.mainHandler.sendMessage(m);
    }

    @Override
    public final void onLoadFailed(String offerId, String message) {
        splashController.splashView.setVideoReady(false);
        ApiError error = new ApiError(880004);
        error.message = message;
        // dispatchEvent may drop the error if the request has already concluded, but the what=2
        // message below is posted anyway.
        splashController.dispatchEvent(error, splashController.loadType, campaign);
        Message m = Message.obtain();
        Bundle b = new Bundle();
        b.putSerializable(StringDecoder.decode(44383), campaign);
        b.putString(StringDecoder.decode(2546), message);
        b.putInt(StringDecoder.decode(185), 1);
        m.obj = b;
        m.what = 2;
        splashController.mainHandler.sendMessage(m);
    }
}
