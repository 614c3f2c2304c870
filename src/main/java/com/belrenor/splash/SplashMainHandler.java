/*
 * Main-looper handler that turns cache results into SplashController calls. Message 1 carries a
 * Campaign3 and a load type in arg1, resolves the cached path for clickUrlRaw and loads the splash
 * WebView. Message 2 carries a Bundle with an error type, message and campaign, maps the type to
 * an ApiError code and dispatches it with the controller's load type. Message 3 carries a campaign
 * reported as loaded. Other what values, or an obj of the wrong type, are ignored.
 */
package com.belrenor.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.error.ApiError;
import com.belrenor.filecache.ResourceCache;
import com.belrenor.model2.Campaign3;

public final class SplashMainHandler extends Handler {

    public final SplashController controller;

    public SplashMainHandler(SplashController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // Cache resolved: load the splash WebView with the resolved path
                Object obj = msg.obj;
                // The load type comes from the message, not from the controller;
                // SplashResourceListener sends 2.
                int loadType = msg.arg1;
                if (obj instanceof Campaign3) {
                    Campaign3 campaign = (Campaign3) obj;
                    String filePath = ResourceCache.getInstance().resolvePath(campaign.clickUrlRaw);
                    SplashController.loadSplashWebView(loadType, this.controller, campaign, filePath);
                    return;
                }
                return;
            }
            case 2: {
                // Cache download failed: dispatch error
                Object obj = msg.obj;
                try {
                    if (obj instanceof Bundle) {
                        Bundle bundle = (Bundle) obj;
                        int errType = bundle.getInt(StringDecoder.decode(185));
                        String errMsg = bundle.getString(StringDecoder.decode(2546));
                        Campaign3 failedCampaign = (Campaign3) bundle.getSerializable(StringDecoder.decode(44383));
                        int errCode = 0;
                        // Type 1 maps to 880004, type 2 to 880006 (what SplashResourceListener
                        // sends), and any other value to 880027.
                        if (errType == 1) {
                            errCode = 880004;
                        } else if (errType == 2) {
                            errCode = 880006;
                        } else {
                            errCode = 880027;
                        }
                        ApiError error = new ApiError(errCode);
                        error.message = errMsg;
                        String unitId = controller.sessionId;
                        controller.dispatchEvent(error, controller.loadType, failedCampaign);
                    }
                    return;
                } catch (Exception e) {
                    // A Bundle that cannot be read, such as a stored object that is not a
                    // Campaign3, becomes 880024 with the exception as cause and no campaign.
                    ApiError error = new ApiError(880024);
                    error.cause = e;
                    String unitId = controller.sessionId;
                    controller.dispatchEvent(error, controller.loadType, null);
                    return;
                }
            }
            case 3: {
                // Report the campaign as loaded
                Object obj = msg.obj;
                if (obj instanceof Campaign3) {
                    Campaign3 campaign = (Campaign3) obj;
                    // Uses the controller's current load type rather than one carried in the
                    // message.
                    controller.notifyLoadSuccess(controller.loadType, campaign);
                    return;
                }
                return;
            }
        }
    }
}
