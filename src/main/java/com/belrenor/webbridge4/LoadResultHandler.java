/*
 * Handles the outcome of one LoadRequest. On success it may keep the view in
 * PreloadHelper.preloadedKeys and reports success. On an HTTP error, an SSL error or loss of the
 * render process, it removes the cached entry, releases the views, and reports a KeyValuePair2
 * error. The one-element loadDone array works as a mutable flag: the listener hears at most one
 * outcome, whichever callback arrives first.
 */
package com.belrenor.webbridge4;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.preload.PreloadHelper;
import com.belrenor.preload.ReleaseWebViewTask;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;

public final class LoadResultHandler extends LoadCallback {
    public final LoadRequest request;
    public final boolean cacheable;
    /**
     * Only element 0 is used; once it is true, later callbacks still clean up but do not notify
     * the listener.
     */
    public final boolean[] loadDone;

    public LoadResultHandler(LoadRequest loadRequest, boolean cacheable, boolean[] loadDone) {
        this.request = loadRequest;
        this.cacheable = cacheable;
        this.loadDone = loadDone;
    }

    @Override // com.belrenor.webbridge4.LoadCallback
    public final void onLoadFinished(WebView webView) {
        // In mode 1 and when not cacheable, the loaded view is kept in preloadedKeys under the
        // request's cache key.
        if (this.request.mode == 1 && !this.cacheable) {
            PreloadHelper.preloadedKeys.put(this.request.cacheKey, this.request.webView);
        }
        LoadRequest loadRequest = this.request;
        // The first outcome wins. A success after an error, or the reverse, does not reach the
        // listener a second time, and a null listener is simply skipped.
        if (!this.loadDone[0]) {
            this.loadDone[0] = true;
            if (loadRequest.listener != null) {
                loadRequest.listener.onLoadSuccess();
            }
        }
    }

    @Override // com.belrenor.webbridge4.LoadCallback
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        String cacheKey = this.request.cacheKey;
        String separator = StringDecoder.decode(638);
        // The cached entry is removed from the shared map and released on the executor. The
        // request's own view is released right here on the calling thread.
        WTWebView removedView = (WTWebView) PreloadHelper.preloadedKeys.remove(cacheKey);
        TaskExecutor.getInstance().execute(new ReleaseWebViewTask(removedView));
        this.request.webView.release();
        // Code -999 is reported under a different decoded error key. In both cases the message is
        // the code, a decoded separator and the description joined together; for example, -6 with
        // "timeout" gives "-6" + separator + "timeout".
        KeyValuePair2 error = errorCode == -999 ? new KeyValuePair2(StringDecoder.decode(32696), errorCode + separator + description) : new KeyValuePair2(StringDecoder.decode(14869), errorCode + separator + description);
        error.toFormattedString();
        new Throwable();
        LoadRequest loadRequest = this.request;
        if (!this.loadDone[0]) {
            this.loadDone[0] = true;
            if (loadRequest.listener != null) {
                loadRequest.listener.onLoadFailed(error);
            }
        }
    }

    @Override // com.belrenor.webbridge4.LoadCallback
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        String cacheKey = this.request.cacheKey;
        String message = StringDecoder.decode(6763);
        WTWebView removedView = (WTWebView) PreloadHelper.preloadedKeys.remove(cacheKey);
        TaskExecutor.getInstance().execute(new ReleaseWebViewTask(removedView));
        this.request.webView.release();
        // Without an SslError object, the decoded default message is reported.
        if (sslError != null) {
            message = sslError.toString();
        }
        KeyValuePair2 error = new KeyValuePair2(StringDecoder.decode(14869), message);
        error.toFormattedString();
        new Throwable();
        LoadRequest loadRequest = this.request;
        if (!this.loadDone[0]) {
            this.loadDone[0] = true;
            if (loadRequest.listener != null) {
                loadRequest.listener.onLoadFailed(error);
            }
        }
    }

    @Override // com.belrenor.webbridge4.LoadCallback
    public final void onRenderProcessGone(WebView webView) {
        String cacheKey = this.request.cacheKey;
        String message = StringDecoder.decode(31587);
        WTWebView removedView = (WTWebView) PreloadHelper.preloadedKeys.remove(cacheKey);
        TaskExecutor.getInstance().execute(new ReleaseWebViewTask(removedView));
        this.request.webView.release();
        // Loss of the render process is reported under the general error key with a fixed decoded
        // message.
        KeyValuePair2 error = new KeyValuePair2(StringDecoder.decode(14869), message);
        error.toFormattedString();
        new Throwable();
        LoadRequest loadRequest = this.request;
        if (!this.loadDone[0]) {
            this.loadDone[0] = true;
            if (loadRequest.listener != null) {
                loadRequest.listener.onLoadFailed(error);
            }
        }
    }
}
