package com.bytedance.sdk.openadsdk.core.template.model;

/**
 * A template the ad names for one of its views (its end card or interaction view): the template's
 * id, the address it is fetched from, its version, its content when the ad carries it inline, and
 * the tag its cached copy is kept under.
 */
public class RecordRequest {
    private final String id;
    private final String url;
    private final String version;
    private final String content;
    private final String tag;

    public RecordRequest(String id, String url, String version, String content, String tag) {
        this.id = id;
        this.url = url;
        this.version = version;
        this.content = content;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }
}
