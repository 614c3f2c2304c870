package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 邀请记录, by page.
 */
class InviteRecordApi : IRequestApi {

    override fun getApi(): String = "user/invite_record"

    @HttpRename("pn")
    private var pn: Int = 1

    fun setParams(pn: Int): InviteRecordApi {
        this.pn = pn
        return this
    }

    data class Root(val invited_list: List<Bean>?)

    /** create_at is in seconds. */
    data class Bean(val nickname: String, val gold_coin: Int, val create_at: Long)
}
