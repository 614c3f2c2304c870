package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * Reports an episode download: a is the vod id, vodId the episode (collection) id, num its order,
 * s the vod type, as StatsUtil.reportHomeVodDownload passes them.
 */
class LogVodDownloadApi : IRequestApi {

    override fun getApi(): String = "log/vod_download"

    @HttpRename("vod_id")
    private var vod_id = 0

    @HttpRename("collection_id")
    private var collection_id = 0

    @HttpRename("collection")
    private var collection = 0

    @HttpRename("vod_type")
    private var vod_type = 0

    fun setParams(a: Int, vodId: Int, num: Int, s: Int = 0): LogVodDownloadApi {
        vod_id = a
        collection_id = vodId
        collection = num
        vod_type = s
        return this
    }
}
