package com.bytedance.sdk.component.download.util;

import java.util.Map;

/** Questions about an answer's headers. */
public final class HeaderUtil {

    /**
     * Whether the answer is binary: its content type (the header's name in any case) is neither
     * text nor a JSON, XML or JavaScript type. An answer without a content type counts as text.
     */
    public static boolean isBinaryResponse(Map<String, String> headers) {
        if (headers == null) {
            return false;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("content-type".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                String type = header.getValue().toLowerCase();
                return !(type.startsWith("text/") || type.contains("json") || type.contains("xml")
                        || type.contains("javascript") || type.contains("x-www-form-urlencoded"));
            }
        }
        return false;
    }
}
