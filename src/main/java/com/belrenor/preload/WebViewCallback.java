/*
 * Receives the outcome of the WebView load started by WebViewInitTask and turns it into
 * AdSession2.complete, passing the task's start time and URL.
 */
package com.belrenor.preload;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.webbridge4.LoadResultListener;

public final class WebViewCallback implements LoadResultListener {
    public final WebViewInitTask owner;

    public WebViewCallback(WebViewInitTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadSuccess() {
        AdSession2 session = owner.owner;
        String key = owner.viewKey;
        long start = owner.startTime;
        String ord = owner.url;
        
        // If the session already ended, for example by timeout, the preloaded view is removed from
        // the shared map and released on the executor; complete below then returns early.
        if (session.finished && !TextUtils.isEmpty(key)) {
            WTWebView wv = (WTWebView) PreloadHelper.preloadedKeys.remove(key);
            TaskExecutor.getInstance().execute(new ReleaseWebViewTask(wv));
        }
        session.complete(true, null, 0, "", start, ord);
    }

    @Override
    public final void onLoadFailed(KeyValuePair2 error) {
        AdSession2 session = owner.owner;
        // Error code 5 when the error key matches one decoded constant, otherwise 4.
        int code = TextUtils.equals(error.key, StringDecoder.decode(32696)) ? 5 : 4;
        String message = error.toFormattedString();
        session.complete(false, error, code, message, owner.startTime, owner.url);
    }
}
