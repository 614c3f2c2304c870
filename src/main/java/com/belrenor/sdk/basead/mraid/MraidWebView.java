package com.belrenor.sdk.basead.mraid;

import android.content.Context;

import com.belrenor.audiovolume.VolumeMonitor;
import com.belrenor.webbridge3.MraidBridge;
import com.belrenor.webbridge3.MraidEvents;

/** The MRAID web view of an ad's page; TAG names it in the bridge's logs. */
public class MraidWebView extends MraidBaseWebView {
    // The project's own value: the tag's text is nowhere in the part.
    public static final String TAG = "MraidWebView";
    /**
     * Read by its first-draw hook (webbridge3.WebViewPreDrawListener): whether the first draw was
     * handled, whether the page hears the device volume and its monitor, and the ad view's bridge
     * whose play adapter hears the first draw. Nothing in the tree sets volumeMonitorEnabled or
     * bridge.
     */
    public boolean preDrawHandled;
    public boolean volumeMonitorEnabled;
    public VolumeMonitor volumeMonitor;
    public MraidBridge bridge;

    public MraidWebView(Context context) {
        super(context);
    }

    /** Once its place and size are told, the page hears that it is viewable. */
    public static void onLayoutReady(MraidWebView webView) {
        MraidEvents.notifyViewable(webView, true);
    }
}
