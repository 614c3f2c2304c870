package com.mbridge.msdk.advanced.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.advanced.signal.SignalCommunicationImpl;

/**
 * A native advanced ad's view: its page's web view, filling it, and whether the campaign's page, video and end card are
 * ready.
 */
public class MBNativeAdvancedView extends FrameLayout {
    private final MBNativeAdvancedWebview webview;
    private SignalCommunicationImpl signalImpl;
    private volatile boolean h5Ready;
    private volatile boolean videoReady;
    private volatile boolean endCardReady;

    public MBNativeAdvancedView(Context context) {
        super(context);
        webview = new MBNativeAdvancedWebview(context);
        addView(webview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MBNativeAdvancedWebview getAdvancedNativeWebview() {
        return webview;
    }

    public void setAdvancedNativeSignalCommunicationImpl(SignalCommunicationImpl signalImpl) {
        this.signalImpl = signalImpl;
    }

    /** Forgets what an earlier campaign had ready. */
    public void clearResState() {
        h5Ready = false;
        videoReady = false;
        endCardReady = false;
    }

    public boolean isH5Ready() {
        return h5Ready;
    }

    public void setH5Ready(boolean h5Ready) {
        this.h5Ready = h5Ready;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    public void setVideoReady(boolean videoReady) {
        this.videoReady = videoReady;
    }

    public boolean isEndCardReady() {
        return endCardReady;
    }

    public void setEndCardReady(boolean endCardReady) {
        this.endCardReady = endCardReady;
    }
}
