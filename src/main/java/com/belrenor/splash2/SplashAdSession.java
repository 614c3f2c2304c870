package com.belrenor.splash2;

import com.belrenor.error.ApiError;

/**
 * A splash placement's load session: the state that shows the loaded campaign (showManager) and
 * the developer's load listener. SplashController reports a load's single result here.
 */
public final class SplashAdSession {
    /** The developer's load callbacks: loaded (load type), failed (message, load type), zoom-out support. */
    public interface StatusListener {
        void onLoadSuccessed(int loadType);

        void onLoadFailed(String message, int loadType);

        void isSupportZoomOut(boolean support);
    }

    public SplashCampaignState showManager;
    public StatusListener statusListener;

    public final void onLoadError(ApiError error, int loadType) {
        if (statusListener != null) {
            statusListener.onLoadFailed(error.buildMessage(), loadType);
        }
    }
}
