package com.bytedance.sdk.component.http.request;

import java.net.MalformedURLException;
import java.net.URL;

/** A request's URL. */
public class RequestUrl {
    private final URL value;

    RequestUrl(URL value) {
        this.value = value;
    }

    /** Null when the text is not a URL. */
    static RequestUrl parse(String text) {
        try {
            return new RequestUrl(new URL(text));
        } catch (MalformedURLException | NullPointerException e) {
            return null;
        }
    }

    public URL getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
