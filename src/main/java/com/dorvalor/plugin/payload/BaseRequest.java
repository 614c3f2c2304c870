package com.dorvalor.plugin.payload;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/** A request of the plug-in: its type, channel, headers and body. */
public abstract class BaseRequest {

    public abstract int getType();

    public abstract Object normalize(String s);

    public abstract String getChannel();

    public abstract Map<String, String> getHeaders();

    public abstract byte[] getBodyBytes();

    public JSONObject getParams() {
        return new JSONObject();
    }

    public abstract String buildPayload();

    public abstract boolean isSecure();

    public static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }
}
