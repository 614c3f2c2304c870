/*
 * Turns the outcome of one AdRequester call into calls on an AdLoader3.Callback. Cancel, error and
 * finish each first cancel the timeout task scheduled by loadAd, if one was given, so that task
 * cannot fire after the request has ended. On cancel or error, a cached placement passed in by
 * loadAd is delivered as success; without one the caller gets a failure. On finish, the data, the
 * request and the shared flags go to AdLoader3.onLoadResult. Some error codes also record a
 * failure time in preferences or drop the stored strategy.
 */
package com.brilano.sdk.core.config;

import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.config2.AdRequestSource;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.task.DelayedTask;
import com.brilano.sdk.core.common.task.TaskQueue;

public class LoadListener implements com.brilano.sdk.core.common.request.LoadListener {
    private static final String TAG = "um";

    private final AdRequestSource request;

    private final AdLoader3.Callback callback;

    /**
     * The cached placement to fall back on; null when loadAd had none.
     */
    private final PlacementConfig placement;

    /**
     * This field and the next two are set only by the seven-argument constructor; the
     * four-argument one leaves them null, so cancelLoad does nothing.
     */
    private TaskQueue task;

    private DelayedTask token;

    /**
     * Shared with loadAd's timeout task; passed to onLoadResult to choose between onUpdate and
     * onSuccess.
     */
    private boolean[] flags;
    private final AdLoader3 loader;

    public LoadListener(AdLoader3 loader, AdRequestSource request, AdLoader3.Callback callback, PlacementConfig placement) {
        super();
        this.loader = loader;
        this.request = request;
        this.callback = callback;
        this.placement = placement;
    }

    public LoadListener(AdLoader3 loader, AdRequestSource request, AdLoader3.Callback callback, PlacementConfig placement, TaskQueue task, DelayedTask token, boolean[] flags) {
        this.loader = loader;
        this.request = request;
        this.callback = callback;
        this.task = task;
        this.flags = flags;
        this.token = token;
        this.placement = placement;
    }

    private void cancelLoad() {
        if (task != null && token != null) {
            task.cancel(token);
        }
    }

    @Override
    public void onLoadCanceled(int type) {
        cancelLoad();
        if (callback == null) {
            return;
        }
        // A cancel without a cached placement is reported as a failure with its own code.
        if (placement == null) {
            String msg = SigL360.d(50765);
            callback.onFail(ErrorCode.getErrorCode(SigL360.d(6372), "", msg));
            return;
        }
        callback.onSuccess(placement);
    }

    @Override
    public void onLoadStart(int type) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onLoadError(int type, String msg, AdError error) {
        cancelLoad();

        // With no request, the code checks are skipped and only the placement fallback below
        // applies.
        if (request != null) {
            String errorCode = error.getCode();
            // The matching error code combined with any one of three platform codes stores the
            // current time under a key built from the app id, the placement id and the app key.
            if (SigL360.d(6208).equals(errorCode) && (SigL360.d(16931).equals(error.getPlatformCode()) || SigL360.d(32542).equals(error.getPlatformCode())|| SigL360.d(17043).equals(error.getPlatformCode()))) {
                // The key joins the app id, the placement id and the app key. The stored time marks this
                // source's failure and is cleared by resetLoadTime.
                String key = request.getAppId() + request.getPlacementId() + request.getAppKey();
                PreferenceStore.putLong(SdkCore.getInstance().getContext(), SigL360.d(16754), key, System.currentTimeMillis());

                if (SdkCore.getInstance().isLoggable()) {
                    String fail = SigL360.d(16488) + request.getAppId() + SigL360.d(16489) + request.getAppKey() + SigL360.d(16490) + request.getPlacementId() + SigL360.d(323);
                    Log.e(SigL360.d(16478), fail);
                }

            }

            // This platform code drops the stored strategy and fails the load, even when a cached
            // placement is available.
            if (SigL360.d(44092).equals(error.getPlatformCode())) {
                loader.reportAd(request.getAppId(), request.getPlacementId(), placement);
                if (callback != null) {
                    callback.onFail(error);
                }
                return;
            }
        }
        if (placement == null) {
            if (callback != null) {
                callback.onFail(error);
            }
        } else {
            if (callback != null) {
                callback.onSuccess(placement);
            }
        }

    }

    /**
     * onFinish reaches the caller before onLoadResult delivers the success, failure or update.
     */
    @Override
    public void onLoadFinish(int type, Object data) {
        cancelLoad();

        if (callback != null) {
            callback.onFinish();
        }

        if (loader != null) {
            loader.onLoadResult(type, data, request, callback, flags, placement);
        }

    }
}
