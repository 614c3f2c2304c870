package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 点赞 an episode.
 */
class LikeAddApi : IRequestApi {

    override fun getApi(): String = "like/add"

    @HttpRename("vod_id")
    private var vod_id = 0

    @HttpRename("collection_id")
    private var collection_id = 0

    @HttpRename("collection_title")
    private var collection_title = ""

    @HttpRename("collection")
    private var collection = 0

    fun setParams(vod_id: Int, collection_id: Int, collection_title: String, collection: Int): LikeAddApi {
        this.vod_id = vod_id
        this.collection_id = collection_id
        this.collection_title = collection_title
        this.collection = collection
        return this
    }
}
