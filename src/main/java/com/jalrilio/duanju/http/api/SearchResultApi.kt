/*
 * Requests search results for keyword kw at page pn, both set together by setParams.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 搜索结果
 */
class SearchResultApi : IRequestApi {

    @HttpRename("kw")
    private var kw: String = ""

    /**
     * Sent as text, unlike the Int page number that RecommendApi uses.
     */
    @HttpRename("pn")
    private var pn: String = ""

    override fun getApi(): String = StringDecoder.decode(54134)

    fun setParams(kw: String, pn: String): SearchResultApi {
        this.kw = kw
        this.pn = pn
        return this
    }
}
