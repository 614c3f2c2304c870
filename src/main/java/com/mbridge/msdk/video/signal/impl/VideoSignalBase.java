package com.mbridge.msdk.video.signal.impl;

import com.mbridge.msdk.video.module.MBridgeVideoView;

/** The base of the signals that tell a page about the video it plays: the hooks its subclasses hand on to the page. */
public class VideoSignalBase {
    public void sendPlayProgress(int progress) {
    }

    public void sendOrientationSize(int orientation, int direction, int width, int height) {
    }

    public void sendErrorInfo(int code, String message) {
    }

    public void sendVideoSize(MBridgeVideoView.VideoSize videoSize) {
    }

    public void sendCustomData(Object obj) {
    }
}
