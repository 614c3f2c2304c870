/*
 * Adapts a GET request from the image manager's request client to HttpRequest2. A retry count of 7
 * and a fixed tag are set once at construction. URL and headers are forwarded as given, and
 * execute wraps the cached response in CacheHttpResponse.
 */
package com.bytedance.sdk.openadsdk.bidding.request;

import com.SigL360;
import com.bytedance.sdk.component.event.core.task.HttpRequest2;
import com.bytedance.sdk.component.event.core.task.HttpResponse2;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.cache.GetRequest2;
import com.bytedance.sdk.openadsdk.media.ImageManager;

class EventLogFactory implements HttpRequest2 {

    private final GetRequest2 logger;

    public EventLogFactory() {
        logger = ImageManager.getInstance().getRequestClient().newGetRequest();
        logger.setRetryCount(7);
        logger.setTag(SigL360.d(27426));
    }

    @Override
    public HttpResponse2 execute() {
        // Each call runs the same request object again with its current URL and headers.
        CacheResponse response = logger.execute();
        return new CacheHttpResponse(response);
    }

    @Override
    public void setUrl(String url) {
        logger.setUrl(url);
    }

    @Override
    public void addHeader(String key, String value) {
        logger.putHeader(key, value);
    }
}
