package com.brilano.sdk.core.common.listener;

import android.content.Context;

import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;

import java.util.List;

/**
 * A placement's automatic reload control (RetryingAdLoader is the one the manager installs):
 * retries with back-off, reloads, and tells its listener of loads and failures.
 */
public interface AdLoader2 {
    void scheduleRetry(int retryCount);

    void loadAd(Context context, ATAdRequest adRequest, int source);

    void onLoadFailed(AdError adError, int retryCount, boolean doRetry);

    void setListener(LoadListener loadListener);

    boolean isAdTypeExcluded(int type, List<String> types);

    boolean isAvailable();

    void notifyLoaded();

    void cancel();
}
