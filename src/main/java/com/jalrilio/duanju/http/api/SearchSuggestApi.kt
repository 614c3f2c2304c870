/*
 * Requests search suggestions for keyword kw; setParams sets only that and returns the same object
 * for chaining.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 搜索建议
 */
class SearchSuggestApi : IRequestApi {

    @HttpRename("kw")
    private var kw: String = ""

    /**
     * The only setter never changes this, so every request sends the same page value.
     */
    @HttpRename("pn")
    private var pn: String = StringDecoder.decode(21)

    override fun getApi(): String = StringDecoder.decode(68357)

    fun setParams(kw: String): SearchSuggestApi {
        this.kw = kw
        return this
    }

    data class Bean(
        val is_selected: Int,
        val collection_new_title: String,
        val id: Int,
        val vod_director: String,
        val vod_douban_score: Int,
        val vod_name: String,
        val vod_actor: String
    )
}
