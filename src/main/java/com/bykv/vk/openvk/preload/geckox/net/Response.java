package com.bykv.vk.openvk.preload.geckox.net;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** An HTTP answer as the host's network hands it back; the body is read as UTF-8 text. */
public class Response {
    public int code;
    public String msg;
    public String body;
    public Map<String, String> headers;

    public Response(Map<String, String> headers, byte[] body, int code, String msg) {
        this.headers = headers;
        this.body = body == null ? null : new String(body, StandardCharsets.UTF_8);
        this.code = code;
        this.msg = msg;
    }
}
