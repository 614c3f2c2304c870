/*
 * Request sending one vod_id value, zero by default; setParams takes it as a parameter named id,
 * stores it in vod_id and returns this.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public final class VodApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(73386);
    }

    @HttpRename("vod_id")
    private int vod_id;

    public final VodApi setParams(int id) {
        this.vod_id = id;
        return this;
    }
}
