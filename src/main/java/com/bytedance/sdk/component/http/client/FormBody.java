package com.bytedance.sdk.component.http.client;

/** A form body: its fields, URL-encoded, posted as a form. */
public class FormBody {
    public static class Builder {
        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public HttpRequestBody build() {
            return new HttpRequestBody(builder.build());
        }
    }
}
