package com.belrenor.request;

import com.belrenor.deviceinfo.LoadListener;

/**
 * Fetches one notice URL, such as an offer's win or loss notice (AdInteractionCallback), through the
 * request path: priority 2 makes it a request without a body.
 */
public final class UrlLoader extends BaseRequest {
    public UrlLoader(String url) {
        super(forUrl(url));
    }

    private static com.belrenor.request3.BaseRequest forUrl(final String url) {
        return new com.belrenor.request3.BaseRequest() {
            @Override
            public int getPriority() {
                return 2;
            }

            @Override
            public String getAppName() {
                return url;
            }
        };
    }

    public final void load(int requestId, LoadListener listener) {
        execute(requestId, listener);
    }
}
