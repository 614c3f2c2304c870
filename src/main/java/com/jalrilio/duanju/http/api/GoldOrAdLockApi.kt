/*
 * Request about one collection entry of a video: setParams sets all five fields together (type,
 * vod_id, collection_id, collection_title and collection) and returns the instance for chaining.
 * Until setParams is called, every field keeps its default of 0 or an empty string, and those
 * defaults are what would be sent.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class GoldOrAdLockApi : IRequestApi {
    override fun getApi(): String {
        return StringDecoder.decode(54132)
    }


    @HttpRename("collection_id")
    private var collection_id=0
    @HttpRename("vod_id")
    private var vod_id=0
    @HttpRename("type")
    private var type=0

    @HttpRename("collection_title")
    private var collection_title=""
    @HttpRename("collection")
    private var collection=0
    fun setParams(
       type: Int,vod_id:Int,collection_id:Int,collection_title:String,collection:Int
    ): GoldOrAdLockApi {
        this.type = type
        this.vod_id = vod_id
        this.collection_id = collection_id
        this.collection_title = collection_title
        this.collection = collection
        return  this
    }

}
