/*
 * Request object for the EasyHttp library that carries seven integer values about one video, sent
 * under the @HttpRename keys to the path from getApi. Every field starts at 0, so setParams must
 * run before the request is issued or zeros are sent.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class VodLookTimeApi : IRequestApi {
    override fun getApi(): String {
        return StringDecoder.d(99731)
    }

    @HttpRename("vod_id")
    private var vod_id: Int = 0

    @HttpRename("collection_id")
    private var collection_id: Int = 0

    @HttpRename("collection")
    private var collection: Int = 0

    @HttpRename("view_time")
    private var view_time: Int = 0

    @HttpRename("total_time")
    private var total_time: Int = 0
    
    @HttpRename("vod_time")
    private var vod_time: Int = 0
    
    @HttpRename("vod_type")
    private var vod_type: Int = 0

    /**
     * vod_type may be omitted and then sends 0.
     */
    fun setParams(vod_id: Int, collection_id: Int, collection: Int, view_time: Int, total_time: Int, vod_time: Int, vod_type: Int = 0): VodLookTimeApi {
        this.vod_id = vod_id
        this.collection_id = collection_id
        this.collection = collection
        this.view_time = view_time
        this.total_time = total_time
        this.vod_time = vod_time
        this.vod_type = vod_type
        // Returning this lets the call chain into the request.
        return this
    }
}
