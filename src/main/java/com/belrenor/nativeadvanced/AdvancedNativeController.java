/*
 * Drives one load of an advanced native ad into a web view and reports its outcome once.
 * loadAdvancedWebview sets up a JS bridge on the native view, attaches an AdvancedWebViewListener
 * and posts the URL load to a main-looper handler. That listener then calls finishLoadSuccess or
 * one of the failure methods. Both end paths go through markFinished, so only the first outcome
 * cancels timeoutTask and can reach the holder's LoadCallback, and later ones are dropped.
 * Callbacks run only while the holder's controller is paused, and that flag is cleared after
 * reporting.
 */
package com.belrenor.nativeadvanced;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.advanced.CampaignHolder;
import com.belrenor.config.UnitConfig;
import com.belrenor.core.SdkCore;
import com.belrenor.error.ApiError;
import com.belrenor.expressad.advanced.js.NativeAdvancedJSBridgeImpl;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;
import com.belrenor.listener.LoadCallback;
import com.belrenor.model2.Campaign3;

import java.util.ArrayList;
import java.util.List;

public final class AdvancedNativeController {
    public final String unitId;
    public final String placementId;
    public final Context appContext;
    public ATNativeAdvancedView nativeView;
    public final AdMessageHandler handler;
    public final TimeoutRunnable timeoutTask;
    public volatile boolean finish;
    public CampaignHolder holder;
    public int allowSkip;
    public Campaign3 campaign;
    public int countdownS;
    public UnitConfig cacheManager;
    public EndCardCallback endCardCallback;
    public VideoCallback videoReport;
    public CampaignMessenger mCampaignMessenger;
    // Released by advanced.NativeAdvancedController.clearResources; nothing in the tree sets them.
    public Context context;
    public UnitConfig config;
    public Runnable updateTask;
    public Runnable sessionTask;

    public AdvancedNativeController(String unitId, String placementId) {
        // The handler is bound to the main looper, so the URL load that loadAdvancedWebview posts
        // runs on the UI thread.
        this.handler = new AdMessageHandler(this, Looper.getMainLooper());
        this.timeoutTask = new TimeoutRunnable(this);
        SdkCore core = SdkCore.getInstance();
        this.appContext = core.appContext;
        this.unitId = unitId;
        this.placementId = placementId;
    }

    public final void finishLoadSuccess(int requestType, Campaign3 campaign) {
        // Nothing happens unless CampaignViewChecker.check passes. A failed check leaves finish
        // unset, so a later success or failure can still settle the load.
        if (CampaignViewChecker.check(nativeView, campaign)) {
            if (markFinished()) {
                handler.removeCallbacks(timeoutTask);
                CampaignHolder holder = this.holder;
                // Success is reported only when the holder's controller is paused and a campaign
                // is given. Otherwise the load is still marked finished and the timeout is
                // cancelled, but no callback runs.
                if (holder != null && holder.controller != null && holder.controller.paused && campaign != null) {
                    LoadCallback callback = holder.loadCallback;
                    if (null != callback) {
                        callback.onLoadSuccessed();
                    }
                    holder.controller.paused = false;
                    List<Campaign3> result = new ArrayList<>();
                    Campaign3 nativeAdvancedCampaign = campaign;
                    result.add(nativeAdvancedCampaign);
                    // Only request type 2 renders the campaign right away, passing true. Other
                    // types get only the success callback.
                    if (requestType == 2) {
                        if (holder.controller != null) {
                            holder.controller.renderAd(nativeAdvancedCampaign, true);
                        }
                    }
                }
            }
        }
    }

    public final void failLoadWithMessage(Campaign3 campaign, String message, int requestType) {
        // Every failure through this path carries code 880009, whatever the message says.
        ApiError error = new ApiError(880009);
        error.message = message;
        failLoad(error, campaign);
    }

    public final void failLoad(ApiError error, Campaign3 campaign) {
        // details is set before the finish check, so the error object holds the campaign even when
        // this call is dropped as a late one.
        error.details = campaign;
        if (markFinished()) {
            handler.removeCallbacks(timeoutTask);
            error.buildMessage();
            CampaignHolder holder = this.holder;
            // With no holder, the load is still marked finished and the timeout cancelled, so it
            // ends without any callback.
            if (holder == null) return;
            if (holder.controller != null && holder.controller.paused) {
                String failMessage = error.buildMessage();
                // A null or empty message becomes the empty string, so onLoadFailed never receives
                // null.
                if (TextUtils.isEmpty(failMessage)) {
                    failMessage = "";
                }
                LoadCallback callback = holder.loadCallback;
                if (null != callback) {
                    callback.onLoadFailed(failMessage);
                }
                holder.controller.paused = false;
            }
        }
    }

    public static void loadAdvancedWebview(AdvancedNativeController promise, String url, Campaign3 campaign, int requestType) {
        ATNativeAdvancedView nativeAdvancedView = promise.nativeView;
        // Returning here reports nothing and leaves finish unset, so no outcome comes from this
        // call.
        if (nativeAdvancedView == null || nativeAdvancedView.getAdvancedNativeWebview() == null) {
            return;
        }
        final NativeAdvancedJSBridgeImpl jsBridgeImpl = new NativeAdvancedJSBridgeImpl(promise.nativeView.getContext(), promise.unitId, promise.placementId);
        List<Campaign3> list = new ArrayList<>();
        list.add(campaign);
        jsBridgeImpl.setCampaignList(list);
        jsBridgeImpl.setAllowSkip(promise.allowSkip);
        // The bridge gets the controller's allowSkip but a countdown of 0, not countdownS.
        jsBridgeImpl.setCountdownS(0);
        promise.nativeView.setAdvancedNativeJSBridgeImpl(jsBridgeImpl);
        final long loadStartTime = System.currentTimeMillis();
        ATNativeAdvancedWebview advancedNativeWebview = promise.nativeView.getAdvancedNativeWebview();
        // The web view is fetched again. Each branch below reports its failure through the
        // controller instead of returning quietly.
        if (advancedNativeWebview == null) {
            String msg = SigL360.d(14022);
            promise.failLoadWithMessage(campaign, msg, requestType);
        } else {
            boolean destroyed = advancedNativeWebview.isDestroyed();
            if (destroyed) {
                promise.failLoadWithMessage(campaign, SigL360.d(70661), requestType);
            } else {
                // The listener is attached before the URL load is posted, so page events from this
                // load reach the controller.
                advancedNativeWebview.setWebViewListener(new AdvancedWebViewListener(promise, campaign, requestType));

                // the webview may have been destroyed while the listener was being attached
                boolean destroyed3 = advancedNativeWebview.isDestroyed();
                if (!destroyed3) {
                    AdMessageHandler handler = promise.handler;
                    if (handler != null) {
                        handler.post(new LoadUrlRunnable(advancedNativeWebview, url));
                    }
                } else {
                    // Unlike the other failures here, this one uses code 880031 and sets no
                    // message.
                    promise.failLoad(new ApiError(880031), campaign);
                }
            }
        }
    }

    // Checks and sets finish in one step, so a success and a failure on two threads cannot both
    // pass.
    private synchronized boolean markFinished() {
        if (finish) return false;
        finish = true;
        return true;
    }
}
