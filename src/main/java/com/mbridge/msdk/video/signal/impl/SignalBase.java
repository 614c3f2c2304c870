package com.mbridge.msdk.video.signal.impl;

import android.content.res.Configuration;

/**
 * The base of the signals that tell a page the state of its container: it keeps the state set on it; the notify
 * calls and configuration changes are the hooks its subclasses hand on to the page.
 */
public class SignalBase {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void notifyPaused() {
    }

    public void notifyReset() {
    }

    public void notifyEnded() {
    }

    public void notifyResumed() {
    }
}
