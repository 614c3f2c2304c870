package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 排行榜分类: the rank tabs of a vod type; each tab's id is the topic id of its vod list.
 */
class RankTabApi : IRequestApi {

    override fun getApi(): String = "rank/tab"

    @HttpRename("type")
    private var type = ""

    @HttpRename("position")
    private var position = ""

    @HttpRename("vod_type")
    private var vod_type = 0

    fun setParams(type: String, position: String, vod_type: Int): RankTabApi {
        this.type = type
        this.position = position
        this.vod_type = vod_type
        return this
    }

    data class RankTabBean(val id: Int, val name: String)
}
