package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.config.global.GlobalConfig;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/** A request whose value is its answer's body as text. */
public class c1 extends t0 {
    /** The ad's config is taken by the callers that have one; a plain body request needs none of it. */
    public c1(ResponseCallback callback, String url, GlobalConfig config) {
        super(callback, url);
    }

    /** The body as UTF-8 text. */
    @Override
    public o0 a(l response, Map map, int i) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = response.b.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new o0(out.toString("UTF-8"));
    }
}
