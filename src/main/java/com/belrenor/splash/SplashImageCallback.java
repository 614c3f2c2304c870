/*
 * Handles the image load result for a splash campaign. On success, when campaign.isVideo is true
 * and the controller has a view, it builds SplashParams from controller settings and from query
 * parameters of clickUrlRaw, wraps them in an ATSplashNativeView, marks the view dynamic and
 * reports load success, dispatching 880034 if building the view fails. Other successes report load
 * success directly. A failure under the same condition dispatches 880027. In every case the
 * callback's own splashView gets the image-ready flag.
 */
package com.belrenor.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.error.ApiError;
import com.belrenor.expressad.splash.view.ATSplashNativeView;
import com.belrenor.expressad.splash.view.ATSplashView;
import com.belrenor.image.ImageLoadListener;
import com.belrenor.model2.Campaign3;
import com.belrenor.splashnative.SplashNativeParamsAdapter;
import com.belrenor.report.SplashParams;

public final class SplashImageCallback implements ImageLoadListener {

    public final SplashImageLoadTask loadTask;
    public final ATSplashView splashView;

    public SplashImageCallback(SplashImageLoadTask loadTask, ATSplashView splashView) {
        this.loadTask = loadTask;
        this.splashView = splashView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap, String imageUrl) {
        SplashImageLoadTask task = this.loadTask;
        if (task != null) {
            // Either condition being false leads to the plain success path in the else branch.
            if (task.campaign.isVideo && task.controller.splashView != null) {
                task.controller.splashView.setImageReady(true);
                SplashController controller = task.controller;
                Campaign3 campaign = task.campaign;
                int requestType = task.loadType;

                if (campaign.isVideo) {
                    SplashParams splashParams = new SplashParams();
                    splashParams.appKey = controller.appKey;
                    splashParams.campaign = campaign;
                    splashParams.allowSkip = controller.allowSkip;
                    splashParams.countdownS = controller.countdownS;
                    splashParams.loadTimeoutMs = controller.loadTimeoutMs;
                    try {
                        // Without a raw click URL every SplashParams field keeps its default.
                        if (!TextUtils.isEmpty(campaign.clickUrlRaw)) {
                            Uri parse = Uri.parse(campaign.clickUrlRaw);
                            String videoWidthStr = parse.getQueryParameter(StringDecoder.decode(16821));
                            String videoHeightStr = parse.getQueryParameter(StringDecoder.decode(16820));
                            String imageWidthStr = parse.getQueryParameter(StringDecoder.decode(50930));
                            String imageHeightStr = parse.getQueryParameter(StringDecoder.decode(15855));
                            String showMuteTpl = parse.getQueryParameter(StringDecoder.decode(15856));
                            String showCTA = parse.getQueryParameter(StringDecoder.decode(15857));
                            String imageType = parse.getQueryParameter(StringDecoder.decode(15814));

                            if (!TextUtils.isEmpty(videoWidthStr))
                                splashParams.videoWidth = Integer.parseInt(videoWidthStr);
                            if (!TextUtils.isEmpty(videoHeightStr))
                                splashParams.videoHeight = Integer.parseInt(videoHeightStr);
                            if (!TextUtils.isEmpty(imageWidthStr))
                                splashParams.imageWidth = Integer.parseInt(imageWidthStr);
                            if (!TextUtils.isEmpty(imageHeightStr))
                                splashParams.imageHeight = Integer.parseInt(imageHeightStr);
                            if (!TextUtils.isEmpty(showMuteTpl))
                                splashParams.showMute = Integer.parseInt(showMuteTpl);
                            if (!TextUtils.isEmpty(showCTA))
                                splashParams.showCta = Integer.parseInt(showCTA);
                            // Any nonzero image type maps to 1: "2" gives 1, "0" gives 0.
                            if (!TextUtils.isEmpty(imageType))
                                splashParams.imageType = Integer.parseInt(imageType) == 0 ? 0 : 1;
                        }
                    } catch (Throwable t) {
                        // A non-numeric value stops parsing at that field; fields parsed before it
                        // keep their values and the native view is still built.
                        t.getMessage();
                    }

                    ATSplashView targetView = controller.splashView;
                    SplashNativeParamsAdapter splashNativeParamsAdapter = new SplashNativeParamsAdapter(splashParams);
                    Context context = targetView.getContext();
                    // Falls back to the SDK app context when the target view has no context.
                    Context appContext = (context != null) ? context : SdkCore.getInstance().appContext;
                    try {
                        ATSplashNativeView atSplashNativeView = new ATSplashNativeView(appContext, targetView, splashNativeParamsAdapter);
                        // If the controller's view was cleared meanwhile, neither success nor an
                        // error is reported.
                        if (controller.splashView != null) {
                            controller.splashView.setDynamicView(true);
                            controller.splashView.setSplashNativeView(atSplashNativeView);
                            controller.notifyLoadSuccess(requestType, campaign);
                        }
                    } catch (Throwable th) {
                        // Any failure while constructing the native view becomes error 880034 with
                        // a decoded message.
                        ApiError error = new ApiError(880034);
                        error.message = StringDecoder.decode(43381);
                        controller.dispatchEvent(error, requestType, campaign);
                    }
                }
            } else {
                // Runs when a task is set and the native branch did not notify success or
                // dispatch 880034.
                this.loadTask.controller.notifyLoadSuccess(this.loadTask.loadType, this.loadTask.campaign);
            }
        }
        if (this.splashView != null) {
            this.splashView.setImageReady(true);
        }
    }

    @Override
    public final void onFailure(String reason) {
        SplashImageLoadTask task = this.loadTask;
        // A failed image for a campaign outside this condition dispatches no error; only the ready
        // flag below is cleared.
        if (task != null && task.campaign.isVideo && task.controller.splashView != null) {
            task.controller.splashView.setImageReady(false);
            ApiError error = new ApiError(880027);
            SplashController controller = task.controller;
            String unitId = controller.sessionId;
            controller.dispatchEvent(error, task.loadType, task.campaign);
        }
        if (this.splashView != null) {
            this.splashView.setImageReady(false);
        }
    }
}
