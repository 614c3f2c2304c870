/*
 * Requests hot searches for one vod_type, set through setParams (default 0) and sent under that
 * name to the decoded path.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class SearchHotApi : IRequestApi {

    @HttpRename("vod_type")
    private var vod_type: Int = 0

    override fun getApi(): String = StringDecoder.decode(68351)

    fun setParams(vod_type: Int = 0): SearchHotApi {
        this.vod_type = vod_type
        return this
    }
}
