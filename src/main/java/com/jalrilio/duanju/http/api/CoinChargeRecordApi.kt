/*
 * Describes a paged request whose path comes from StringDecoder; type and pn are sent under their
 * HttpRename names, and each reply row maps to Bean.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class CoinChargeRecordApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(42777)
    }

    /**
     * Stays 5 unless setParams supplies another value.
     */
    @HttpRename("type")
    private var type: Int = 5

    /**
     * 页码
     */
    @HttpRename("pn")
    private var pn: Int = 1

    /**
     * Sets both query values together and returns this, so the call can be chained after
     * construction.
     */
    fun setParams(type: Int, pn: Int): CoinChargeRecordApi {
        this.type = type
        this.pn = pn
        return this
    }

    data class Bean(
        val user_id: Int,//用户id
        val type: Int,
        val num: Int,//数量
        val remarks: String,//备注
        val create_time: Long,
        val create_at: String
    )
}
