/*
 * Request carrying topType, which starts at 1, and vod_id, which starts at 0 as an int default.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public final class RecommendTopApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(42783);
    }

    @HttpRename("topType")
    private int topType = 1;
    @HttpRename("vod_id")
    private int vod_id;

    /**
     * Changes only topType; vod_id keeps whatever value it already has. Like setVodId, it returns
     * this so both setters can be chained.
     */
    public final RecommendTopApi setTopType(int topType) {
        this.topType = topType;
        return this;
    }

    public final RecommendTopApi setVodId(int vod_id) {
        this.vod_id = vod_id;
        return this;
    }
}
