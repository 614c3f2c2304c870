/*
 * Receives cache callbacks for one campaign with load type fixed at 2 and forwards them to
 * controller.mainHandler, so the follow-up work runs on that handler's looper. Success posts
 * message 1 with the campaign; error dispatches 880006 directly and also posts message 2, which
 * the handler maps from error type 2 to 880006 as well.
 */
package com.belrenor.splash;

import android.os.Bundle;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.error.ApiError;
import com.belrenor.filecache.CacheListener2;
import com.belrenor.model2.Campaign3;

public final class SplashResourceListener implements CacheListener2 {

    public final SplashController controller;
    public final Campaign3 campaign;
    public final int loadType;

    public SplashResourceListener(SplashController controller, Campaign3 campaign) {
        this.controller = controller;
        this.campaign = campaign;
        this.loadType = 2;
    }

    @Override
    public final void onSuccess(String filePath) {
        // The supplied filePath is not forwarded; the handler resolves the path itself from
        // clickUrlRaw.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = this.campaign;
        msg.arg1 = this.loadType;
        this.controller.mainHandler.sendMessage(msg);
    }

    @Override
    public final void onError(String archivePath, String regexRules) {
        // The archive path travels in the bundle as the error message, and error type 2 is what
        // the handler maps to 880006.
        ApiError error = new ApiError(880006);
        String unitId = controller.sessionId;
        controller.dispatchEvent(error, loadType, campaign);
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle bundle = new Bundle();
        Campaign3 mediaObject = this.campaign;
        bundle.putSerializable(StringDecoder.decode(44383), mediaObject);
        bundle.putString(StringDecoder.decode(2546), archivePath);
        bundle.putInt(StringDecoder.decode(185), 2);
        msg.obj = bundle;
        this.controller.mainHandler.sendMessage(msg);
    }
}
