package com.belrenor.request;

/**
 * Fetches a config file's text from its address (ConfigCache.requestConfig). The body is read
 * with its line breaks kept, as TextRequest marks.
 */
public final class ConfigRequest extends BaseRequest implements TextRequest {

    public ConfigRequest(final String url) {
        super(new com.belrenor.request3.BaseRequest() {
            // Priority 2 asks for the method without a body.
            @Override
            public int getPriority() {
                return 2;
            }

            @Override
            public String getAppName() {
                return url;
            }
        });
    }
}
