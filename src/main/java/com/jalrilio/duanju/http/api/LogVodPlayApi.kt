package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * Reports a slow episode start: a is the vod id, vodId the episode (collection) id, num its order,
 * duration the wait in ms, b whether it timed out, avg the average speed, s the vod type, as
 * StatsUtil.reportVodPlayTimeout passes them.
 */
class LogVodPlayApi : IRequestApi {

    override fun getApi(): String = "log/vod_play"

    @HttpRename("vod_id")
    private var vod_id = 0

    @HttpRename("collection_id")
    private var collection_id = 0

    @HttpRename("collection")
    private var collection = 0

    @HttpRename("duration")
    private var duration = 0

    @HttpRename("is_timeout")
    private var is_timeout = 0

    @HttpRename("avg_speed")
    private var avg_speed = 0

    @HttpRename("vod_type")
    private var vod_type = 0

    fun setParams(a: Int, vodId: Int, num: Int, duration: Int, b: Boolean, avg: Int, s: Int = 0): LogVodPlayApi {
        vod_id = a
        collection_id = vodId
        collection = num
        this.duration = duration
        is_timeout = if (b) 1 else 0
        avg_speed = avg
        vod_type = s
        return this
    }
}
