/*
 * Checks that a WebView and a URL are present before queueing a LoadRequest on the shared
 * TaskExecutor. When either is missing, it reports the failure to the listener at once, on the
 * calling thread, and queues nothing.
 */
package com.belrenor.webbridge4;

import com.StringDecoder;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;

public abstract class WebLoader {
    public static final int DEFAULT_FLAGS = 0;

    public static void dispatch(int mode,
                                AdRequestInfo requestInfo,
                                BaseAdData adData,
                                WTWebView webView,
                                LoadResultListener listener,
                                Object url,
                                String cacheKey,
                                String url2) {

        String errorCode = StringDecoder.decode(14869);
        // A null webView and a null url each give a distinct decoded message under the same error
        // key. The listener is called directly here, so it must not be null on these paths.
        if (webView == null) {
            KeyValuePair2 error = new KeyValuePair2(errorCode, StringDecoder.decode(32697));
            error.toFormattedString();
            listener.onLoadFailed(error);
            return;
        }
        if (url == null) {
            KeyValuePair2 error = new KeyValuePair2(errorCode, StringDecoder.decode(32698));
            error.toFormattedString();
            listener.onLoadFailed(error);
            return;
        }
        // The constructor takes url2 before cacheKey, the reverse of this method's parameter
        // order, so a swap here would store each value in the wrong field.
        TaskExecutor.getInstance().execute(new LoadRequest(mode, requestInfo, adData, webView, listener, url, url2, cacheKey));
    }
}
