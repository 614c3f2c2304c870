package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 取消点赞 of an episode.
 */
class LikeRemoveApi : IRequestApi {

    override fun getApi(): String = "like/remove"

    @HttpRename("vod_id")
    private var vod_id = 0

    @HttpRename("collection_id")
    private var collection_id = ""

    fun setParams(vod_id: Int, collection_id: String): LikeRemoveApi {
        this.vod_id = vod_id
        this.collection_id = collection_id
        return this
    }
}
