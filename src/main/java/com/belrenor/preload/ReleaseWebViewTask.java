package com.belrenor.preload;

import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.thread.TaskExecutor;

/** Releases a preloaded template view that is no longer wanted (none when null), on the main thread. */
public final class ReleaseWebViewTask implements Runnable {
    public final WTWebView webView;

    public ReleaseWebViewTask(WTWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        if (webView == null) {
            return;
        }
        if (TaskExecutor.isMainThread()) {
            webView.release();
        } else {
            TaskExecutor.getInstance().post(this);
        }
    }
}
