/*
 * Download request for one promo resource that checks a size limit before letting the c1 parent
 * handle the response. The limit comes from a config value, defaults to 307200, and is kept in q.
 * A larger size throws FileSizeExceededException with a message containing both numbers.
 */
package com.fyber.inneractive.sdk.flow.storepromo.loader.network;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.network.c1;
import com.fyber.inneractive.sdk.network.l;
import com.fyber.inneractive.sdk.network.o0;
import com.fyber.inneractive.sdk.network.t0;

import java.util.Map;

import text.concat.IntPairConcat;

public final class a_2 extends c1 {
    public int q;

    public a_2(String url, com.fyber.inneractive.sdk.flow.storepromo.loader.network.callbacks.ResourceDownloadCallback callback) {
        super(callback, url, null);
    }

    @Override
    public final o0 a(l response, Map map, int i)
            throws Exception {
        Integer configured = IAConfigManager.instance.config.values.getInt(StringDecoder.d(60004));
        int limit = configured != null ? configured : 307200;
        this.q = limit;
        // Without a response, or when t0.a returns a negative value, the assumed size is limit +
        // 10, so the check fails. With the default limit, 307210 exceeds 307200. A size equal to
        // the limit still passes.
        int size = limit + 10;
        if (response != null) {
            int reportedSize = t0.a(response.d);
            if (reportedSize >= 0) {
                size = reportedSize;
            }
        }
        // resources larger than the configured limit are rejected
        if (((long) size) <= ((long) this.q)) {
            return super.a(response, map, i);
        }
        String message = IntPairConcat.joinWithInts(StringDecoder.d(60005), this.q, StringDecoder.d(60006), size);
        throw new com.fyber.inneractive.sdk.flow.storepromo.loader.network.exception.FileSizeExceededException(message);
    }
}
