/*
 * Dispatches load-outcome messages on the looper given at construction and turns each message code
 * into a call on the controller. Code 1 resolves the campaign's click URL through the resource
 * cache and starts the webview load. Codes 3 to 5 report success, and 4 and 5 first flag the end
 * card or video as ready on the native view. Code 2 unpacks a failure bundle into an ApiError.
 * Messages whose obj is not the expected type, and unknown codes, are dropped silently.
 */
package com.belrenor.nativeadvanced;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.error.ApiError;
import com.belrenor.filecache.ResourceCache;
import com.belrenor.model2.Campaign3;

/**
 * Handles load results for the advanced native controller on the given looper.
 */
public final class AdMessageHandler extends Handler {

    public final AdvancedNativeController controller;

    public AdMessageHandler(AdvancedNativeController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                Object obj = message.obj;
                // arg1 carries the load mode chosen by the sender; the cache callbacks here always
                // set 2, and it is passed unchanged to loadAdvancedWebview.
                int messageCode = message.arg1;
                if (obj != null && obj instanceof Campaign3) {
                    Campaign3 campaign = (Campaign3) obj;
                    // The raw click URL goes through the resource cache's resolvePath before the
                    // webview is asked to load it.
                    String path = ResourceCache.getInstance().resolvePath(campaign.clickUrlRaw);
                    AdvancedNativeController.loadAdvancedWebview(controller, path, campaign, messageCode);
                    return;
                }
                return;
            case 2:
                Object bundleObj = message.obj;
                try {
                    if (bundleObj instanceof Bundle) {
                        // Maps the sender's reason to an error code: 1 (CampaignMessenger) gives
                        // 880004, 2 (EndCardCallback) gives 880007, 3 (VideoCallback) gives
                        // 880006, and anything else gives 880024. A bundle without the key reads
                        // as 0, so it ends as 880024.
                        int reason = (((Bundle) bundleObj).getInt(StringDecoder.decode(185)));
                        int errorCode = 880004;
                        if (reason == 2) {
                            errorCode = 880007;
                        } else if (reason == 3) {
                            errorCode = 880006;
                        } else if (reason != 1) {
                            errorCode = 880024;
                        }
                        ApiError error = new ApiError(errorCode);
                        String string = (((Bundle) bundleObj).getString(StringDecoder.decode(2546)));
                        // The campaign is null if the bundle lacks it; a stored value of another
                        // type throws ClassCastException, which the catch below turns into 880000.
                        Campaign3 campaign = (Campaign3) (((Bundle) bundleObj).getSerializable(StringDecoder.decode(44383)));
                        error.message = string;
                        error.details = campaign;
                        controller.getClass();
                        controller.failLoad(error, campaign);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any failure while reading the bundle is reported as 880000, with the
                    // exception as cause and no campaign.
                    ApiError error = new ApiError(880000);
                    error.cause = e;
                    controller.getClass();
                    controller.failLoad(error, null);
                    return;
                }
            case 3:
                Object loadedObj = message.obj;
                if (loadedObj != null && loadedObj instanceof Campaign3) {
                    Campaign3 campaign = (Campaign3) loadedObj;
                    controller.getClass();
                    controller.finishLoadSuccess(0, campaign);
                    return;
                }
                return;
            case 4:
                Object endCardObj = message.obj;
                if (endCardObj != null && endCardObj instanceof Campaign3) {
                    // The ready flag is set only when a native view exists, but success is
                    // reported either way.
                    if (controller.nativeView != null) {
                        controller.nativeView.setEndCardReady(true);
                    }
                    Campaign3 campaign = (Campaign3) endCardObj;
                    controller.getClass();
                    controller.finishLoadSuccess(0, campaign);
                    return;
                }
                return;
            case 5:
                Object videoObj = message.obj;
                if (videoObj != null && videoObj instanceof Campaign3) {
                    if (controller.nativeView != null) {
                        controller.nativeView.setVideoReady(true);
                    }
                    Campaign3 campaign = (Campaign3) videoObj;
                    controller.getClass();
                    controller.finishLoadSuccess(0, campaign);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
