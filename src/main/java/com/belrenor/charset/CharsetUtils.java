package com.belrenor.charset;

import android.text.TextUtils;

import com.belrenor.pair.StringPair;

import java.util.List;

/** The charset an answer's body is written in, from its content type header; UTF-8 when it names none. */
public final class CharsetUtils {
    private CharsetUtils() {
    }

    public static String getCharset(List<StringPair> headers) {
        if (headers != null) {
            for (StringPair header : headers) {
                // The tree names no key for the content type header: the plain HTTP name.
                if (header != null && "Content-Type".equalsIgnoreCase(header.first) && !TextUtils.isEmpty(header.second)) {
                    for (String part : header.second.split(";")) {
                        String value = part.trim();
                        if (value.toLowerCase().startsWith("charset=")) {
                            return value.substring(8).trim();
                        }
                    }
                }
            }
        }
        return "UTF-8";
    }
}
