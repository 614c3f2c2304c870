/*
 * Describes a paged request sending only pn, with its path from StringDecoder; each reply row maps
 * to Bean, which pairs gold_coin with a vod and collection.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class CoinConsumeRecordApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(14707)
    }

    /**
     * 页码
     */
    @HttpRename("pn")
    private var pn: Int = 1

    /**
     * Only the page can be set here; unlike the charge record request, no type field is sent.
     */
    fun setParams(pn: Int): CoinConsumeRecordApi {
        this.pn = pn
        return this
    }

    /**
     * Besides the ids, each row carries collection_title, vod_pic and vod_name as plain strings.
     */
    data class Bean(
        val user_id: Int,
        val type: Int,
        val gold_coin: Int,
        val vod_id: Int,
        val collection_id: Int,
        val collection: Int,
        val collection_title: String,
        val create_time: Int,
        val vod_pic: String,
        val vod_name: String
    )
}
