package com.bytedance.sdk.openadsdk.report.listener;

import org.json.JSONObject;

/**
 * What an ad's page and player report as they go (WebViewTracker hands them to its callback): written from its one
 * implementer, report.AdEventReporter, which collects them into one event.
 */
public interface AdActionListener {
    void reportAdInfo();

    void reportFlag(String key, boolean value);

    void reportMessage(String msg);

    void reportEvent(String eventMsg);

    void reportExtras(JSONObject extras);

    void setForceSend(boolean force);

    void markReady();

    void flush();

    void reportLoad();

    void reportLoadWithTag(String tag);

    void reportLoadError(int errorCode, String tag);

    void reportImpression();

    void reportPlayState(int playState);

    void reportPlayback();

    void reportAreaClicks();

    void reportClick();

    void reportClickWithTag(String tag);

    void reportClose();

    void reportCloseWithTag(String tag);

    void reportView();

    void reportSkip();

    void reportDuration();

    void reportDurationWithTag(String tag);

    void reportPause();

    void reportPauseWithTag(String tag);

    void reportPlayProgress(String playType, long startTime, long endTime, int progressPercent);

    void reportFinish();

    void reportReplay();

    void mergeExtras(JSONObject extras);

    void reportIndex(int value);

    void reportIndexWithText(int value, String msg);

    void reportErrorCode(int errorCode, String tag);

    void reportTiming(String url, long start, long end, int duration);
}
