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

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return playable != null && playable.isAvailable() || super.onConsoleMessage(consoleMessage);
    }
}
