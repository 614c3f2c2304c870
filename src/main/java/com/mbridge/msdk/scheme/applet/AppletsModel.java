package com.mbridge.msdk.scheme.applet;

/** A campaign's applet (mini-program) state, kept by AppletModelManager: whether the user clicked it (written from VideoSignal, its caller). */
public class AppletsModel {
    private boolean userClick;

    public void setUserClick(boolean userClick) {
        this.userClick = userClick;
    }
}
