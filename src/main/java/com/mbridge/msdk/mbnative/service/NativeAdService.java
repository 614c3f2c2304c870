/*
 * Wraps a NativeController, created by initController, and forwards load, bind, refresh and
 * release calls to it. loadAd, notifyError and notifyLoadStop all go through handleError. It
 * either rejects the call with a load error when the listener says a load is already running, or
 * marks the request as handled and asks the controller to load with mode 0 or 1. Set the listeners
 * before initController, because the controller receives them when it is built. Before a
 * controller exists, the bind calls return early and the getters return empty strings. release and
 * refresh catch and log any exception instead.
 */
package com.mbridge.msdk.mbnative.service;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbnative.controller.NativeController;
import com.mbridge.msdk.mbnative.controller.NativePreloader;
import com.mbridge.msdk.mbnative.listener.NativeLoadListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;

import java.util.List;
import java.util.Map;

public class NativeAdService {

    private NativeController controller;
    private NativeLoadListener listener;
    private NativeListener.NativeTrackingListener trackingListener;

    /**
     * Error callbacks are posted here so that the listener receives them on the main thread even
     * when handleError runs on another thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public NativeAdService(NativeLoadListener listener,
                           NativeListener.NativeTrackingListener trackingListener) {
        this.listener = listener;
        this.trackingListener = trackingListener;
    }

    public NativeAdService() {
    }

    /**
     * Without a controller nothing happens, not even a listener call. A load already in progress
     * makes the new call end in onAdLoadError plus onLoadHandled on the main thread. Otherwise
     * onLoadHandled is called first and then the controller loads with the given mode and message.
     */
    private void handleError(int mode, final String errorMsg) {
        if (controller == null)
            return;

        if (listener != null && listener.isLoading()) {
            if (DensityUtils.isMainThread()) {
                notifyLoadError();
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadError();
                    }
                });
            }
        } else {
            if (listener != null) {
                listener.onLoadHandled();
            }
            controller.load(mode, errorMsg);
        }
    }

    /**
     * Needs a non-null listener; handleError calls this only after checking that, and always in
     * the order error first, then handled.
     */
    private void notifyLoadError() {
        listener.onAdLoadError(StringDecoder.decode(31271));
        listener.onLoadHandled();
    }

    /**
     * Static, and a new NativePreloader is built on each call, so preloading needs neither an
     * instance of this class nor a controller.
     */
    public static void preload(Map<String, Object> map, int adNum) {
        LogUtil2.i(StringDecoder.decode(31272), StringDecoder.decode(31273));
        NativePreloader loader = new NativePreloader();
        loader.preload(map, adNum);
    }

    public void notifyLoadStop() {
        // Passes mode 1, whereas loadAd and notifyError pass 0; the mode reaches
        // NativeController.load unchanged.
        handleError(1, "");
    }

    public void loadAd() {
        handleError(0, "");
    }

    /**
     * Returns an empty string, never null, until initController has run; getUnitId below behaves
     * the same way.
     */
    public String getAdKey() {
        if (controller != null) {
            return controller.getAdKey();
        } else {
            return "";
        }
    }

    public String getUnitId() {
        if (controller != null) {
            return controller.getUnitId();
        } else {
            return "";
        }
    }

    public void initController(Context context, Resources res,
                               Map<String, Object> map) {
        controller = new NativeController(listener,
                trackingListener, map, context);
    }
    /**
     * A null controller or a failure inside release is caught and logged, so callers never see an
     * exception.
     */
    public void release (){
        try {
            controller.release();
        }catch (Exception e){
            LogUtil2.e(StringDecoder.decode(31272), StringDecoder.decode(31274));
        }
    }
    public void setListener(NativeLoadListener listener) {
        this.listener = listener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener trackingListener) {
        this.trackingListener = trackingListener;
    }

    public void notifyError(String errorMsg) {
        handleError(0, errorMsg);
    }

    /**
     * Campaign binding to a View
     */
    public void bindView(View view, Campaign campaign) {
        LogUtil2.i(StringDecoder.decode(31272), StringDecoder.decode(31275));
        // Binding is silently skipped before initController; the same guard protects the other
        // bind methods.
        if (controller == null) return;
        controller.bindView(campaign, view);
    }

    public void bindViews(View view, List<View> views, Campaign campaign) {
        if (controller == null) return;
        controller.bindViews(campaign, view, views);
    }

    public void bindViewTracking(View view, Campaign campaign) {
        LogUtil2.i(StringDecoder.decode(31272), StringDecoder.decode(31276));
        if (controller == null) return;
        controller.bindViewTracking(campaign, view);
    }

    public void bindViewsTracking(View view, List<View> views, Campaign campaign) {
        LogUtil2.i(StringDecoder.decode(31272), StringDecoder.decode(31276));
        if (controller == null) return;
        controller.bindViewsTracking(campaign, view, views);
    }

    /**
     * Same behaviour as release: a missing controller or an exception is only logged.
     */
    public void refresh() {
        try {
            controller.refresh();
        } catch (Exception e) {
            LogUtil2.e(StringDecoder.decode(31272), StringDecoder.decode(31277));
        }
    }
}
