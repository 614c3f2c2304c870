/*
 * Request object whose three parameters are all replaced by setParams, which returns this for
 * chaining.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class ChangeDataApi : IRequestApi {
    override fun getApi(): String = StringDecoder.decode(59970)
    @HttpRename("topic_id")
    private var topic_id:Int = 0
    /**
     * Starts at 12, but setParams always overwrites it. So 12 is sent only if setParams is never
     * called.
     */
    @HttpRename("psize")
    private var psize:Int = 12
    /**
     * Sent as one string, in whatever format the caller builds.
     */
    @HttpRename("not_vod_ids")
    private var not_vod_ids:String =""

    fun setParams(
        topic_id: Int,
        psize: Int,
        not_vod_ids: String,
    ):ChangeDataApi{
        this.topic_id = topic_id
        this.psize = psize
        this.not_vod_ids = not_vod_ids
        return this
    }
}
