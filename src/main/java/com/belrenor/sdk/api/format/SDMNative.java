package com.belrenor.sdk.api.format;

import android.content.Context;
import android.util.Log;

import com.belrenor.activation.AdLoadChain;
import com.belrenor.activation.BidAdHandler;
import com.belrenor.adlistener.NativeLoadFailTask;
import com.belrenor.adlistener.NativeLoadListener;
import com.belrenor.core.AppConstants;
import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;
import com.belrenor.thread.TaskExecutor;

/** The public native ad: the developer's listener hears its load result. */
public class SDMNative {
    public Listener mDevListener;
    /** Guards isLoading, which the load listener clears when the load ends. */
    public final Object mLock = new Object();
    public boolean isLoading;
    /** The native ad the last load brought, as the developer gets it. */
    public NativeAdWrapper mNativeAdImp;

    /**
     * Loads one ad of the placement through the loader chain, ending in the native account
     * (BidAdHandler type 0: NativeBaseAd, the one NativeAdLoadedTask hands on). A load that comes
     * while one runs is refused (NativeLoadFailTask: the same code that InitHandler gives a request
     * entering the start twice); the listener clears isLoading when the load ends.
     */
    public void load(Context context, String placementId, SDMAdRequest adRequest) {
        synchronized (mLock) {
            if (isLoading) {
                TaskExecutor.getInstance().execute(new NativeLoadFailTask(this));
                return;
            }
            isLoading = true;
        }
        AdLoadChain.start(context, placementId, 0, adRequest, new NativeLoadListener(this), new BidAdHandler());
    }

    /** Logs an ad status change: the event, its status and a message. */
    public void printAdStatusLog(String event, String status, String message) {
        Log.i(AppConstants.sdkLogTag, event + " " + status + " " + message);
    }

    /** Logs an ad status change with the error that came with it. */
    public void printAdStatusLog(String event, String status, String message, AdError error) {
        printAdStatusLog(event, status, message + " " + error);
    }

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoaded(NativeAdWrapper ad);

        void onAdLoadFail(AdError error);
    }
}
