package com.bytedance.sdk.component.http.request;

/** A content type as sent in the content type header, e.g. "application/json; charset=utf-8". */
public class MediaType {
    private final String value;

    private MediaType(String value) {
        this.value = value;
    }

    /** Null for a null or blank text. */
    public static MediaType parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return new MediaType(text.trim());
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
