package com.bytedance.sdk.openadsdk.core.eventcache;

/**
 * One cached entry of the event cache (EventDao's rows): its key, version, url, content, tag and update time.
 */
public class EventRecord {

    private String key;
    private String version;
    private String url;
    private String content;
    private String tag;
    private Long updateTime;

    public String getKey() {
        return key;
    }

    public EventRecord setKey(String key) {
        this.key = key;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public EventRecord setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public EventRecord setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getContent() {
        return content;
    }

    public EventRecord setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public EventRecord setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public EventRecord setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
