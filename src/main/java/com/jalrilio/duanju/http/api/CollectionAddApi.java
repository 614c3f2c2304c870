/*
 * Request sending a single vod_id value, which starts at 1 until setParams replaces it; setParams
 * returns this so calls can be chained.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public final class CollectionAddApi implements IRequestApi {
    @HttpRename("vod_id")
    private int vod_id = 1;

    @Override
    public String getApi() {
        return StringDecoder.d(14708);
    }

    public final CollectionAddApi setParams(int vod_id) {
        this.vod_id = vod_id;
        return this;
    }
}
