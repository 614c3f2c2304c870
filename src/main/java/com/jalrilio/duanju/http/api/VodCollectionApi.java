/*
 * Request carrying vod_id and collection_id, both zero until setParams assigns them together.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public final class VodCollectionApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(54137);
    }

    @HttpRename("collection_id")
    private int collection_id;
    @HttpRename("vod_id")
    private int vod_id;

    /**
     * The first argument goes to vod_id and the second, named type, to collection_id; for example,
     * setParams(5, 2) sets vod_id to 5 and collection_id to 2.
     */
    public final VodCollectionApi setParams(int id, int type) {
        this.vod_id = id;
        this.collection_id = type;
        return this;
    }
}
