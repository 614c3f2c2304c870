package com.bytedance.sdk.component.event.core.task;

/**
 * One request of the event engine's uploads (EventConfig.createRequest makes it; bidding's EventLogFactory is one).
 */
public interface HttpRequest2 {

    HttpResponse2 execute();

    void setUrl(String url);

    void addHeader(String key, String value);
}
