package com.belrenor.listener;

import com.belrenor.model2.Campaign3;

/**
 * What a native template ad tells its owner: the load's result, its impression, full screen
 * shown and closed, a click on a campaign, leaving the app and closing
 * (expressad.bridge.ExpressComponent implements it for the native template).
 */
public interface LoadCallback {
    void onLoadSuccessed();

    void onLoadFailed(String msg);

    void onLogImpression();

    void showFullScreen();

    void closeFullScreen();

    void onClick(Campaign3 campaign);

    void onLeaveApp();

    void onClose();
}
