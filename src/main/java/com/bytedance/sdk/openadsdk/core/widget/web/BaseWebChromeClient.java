package com.bytedance.sdk.openadsdk.core.widget.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.bytedance.sdk.openadsdk.core.PlayableWidget;

/**
 * The chrome client of a page that a PlayableWidget drives (precache.LandingPageState extends it): the page's
 * console lines are taken (not printed) while its widget can still take the page's calls.
 */
public class BaseWebChromeClient extends WebChromeClient {
    protected final PlayableWidget playable;

    public BaseWebChromeClient(PlayableWidget playable) {
        this.playable = playable;
    }

    /*
     * For component.reward.countdown.RewardWebController: a page with its tracker (it hears the page's
     * progress) and its page callback (held with it).
     */
    private com.bytedance.sdk.openadsdk.report.WebViewTracker tracker;
    private com.bytedance.sdk.openadsdk.common.CommonWebCallback pageCallback;

    public BaseWebChromeClient(PlayableWidget playable, com.bytedance.sdk.openadsdk.report.WebViewTracker tracker,
                               com.bytedance.sdk.openadsdk.common.CommonWebCallback pageCallback) {
        this(playable);
        this.tracker = tracker;
        this.pageCallback = pageCallback;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (tracker != null) {
            tracker.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return playable != null && playable.isAvailable() || super.onConsoleMessage(consoleMessage);
    }
}
