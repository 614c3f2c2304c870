/*
 * Builds a request that sends a single vod_ids string to the path given by StringDecoder.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class CollectionRemoveApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(35712)
    }

    /**
     * 短剧ids
     */
    @HttpRename("vod_ids")
    private var vod_ids: String = ""

    fun setParams(vod_ids: String): CollectionRemoveApi {
        this.vod_ids = vod_ids
        return this
    }
}
