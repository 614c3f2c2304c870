package com.yk.e.callBack;

import com.yk.e.object.AdInfo;

/**
 * Events every ad format reports to the app: shown, clicked, closed, failed and the video's start
 * and end. Each format's callback adds its own loaded event.
 */
public interface MainAdCallBack {
    void onAdShow(AdInfo info);

    void onAdClick();

    void onAdClose();

    void onAdFail(int code, String msg);

    default void onAdVideoStart() {
    }

    default void onAdVideoComplete() {
    }
    /** Loaded, for a format that hands no view; formats that hand a view report onAdLoaded(View). */
    default void onAdLoaded() {
    }
}
