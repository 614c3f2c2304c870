package com.mbridge.msdk.video.signal.impl;

import android.app.Activity;

import com.iab.omid.library.mmadbridge.adsession.AdEvents;
import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.iab.omid.library.mmadbridge.adsession.media.MediaEvents;
import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.video.signal.listener.VideoSignalListener;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;

/**
 * The video signals' base: the unit they show for, their listener and their click handler (made on the first click), the
 * session, the unit's setting and the close reason the page is told, whether the page has read its data, and the
 * signal callback. The page's calls are hooks here that VideoSignal fills; the base builds empty data.
 */
public class PreloadRecord {
    public ClickHandler clickHandler;
    public String unitId;
    public VideoSignalListener listener;
    public String sessionId;
    public String reason;
    public VideoUnitSetting unitSetting;
    public boolean initialized;
    private JSAdEvents.SignalCallback signalCallback;

    // The page's viewability session and its events, which the BT component hands to the views the page makes; nothing in
    // the tree opens a session for a signal yet, so they stay null.
    private AdEvents adEvents;
    private AdSession adSession;
    private MediaEvents videoEvents;

    public AdEvents getAdEvents() {
        return adEvents;
    }

    public AdSession getAdSession() {
        return adSession;
    }

    public MediaEvents getVideoEvents() {
        return videoEvents;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setSignalCallback(JSAdEvents.SignalCallback signalCallback) {
        this.signalCallback = signalCallback;
    }

    public void setActivity(Activity activity) {
    }

    public void handleEvent(int type, String data) {
    }

    public void click(int type, String data) {
    }

    public void setResultData(String data) {
    }

    public String getResultData() {
        return null;
    }

    public String getSignalData() {
        return "{}";
    }

    public String buildSignalData(int type) {
        return "{}";
    }

    public String buildReportJson() {
        return "{}";
    }

    public void finishActivity() {
    }

    public void handlerH5Exception(int code, String message) {
    }

    /** Drops the signal callback and the click handler. */
    public void release() {
        signalCallback = null;
        clickHandler = null;
    }
}
