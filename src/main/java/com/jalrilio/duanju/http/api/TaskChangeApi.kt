/*
 * Configures a request for the EasyHttp library; the path comes from StringDecoder, and setParams
 * fills task_id and finish_type, which are sent under those names. Bean models a reply's coin and
 * vip fields.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class TaskChangeApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(14712)
    }

    @HttpRename("task_id")
    private var task_id = 0

    @HttpRename("finish_type")
    private var finish_type = 1
    /**
     * When finish_type is omitted it stays 1. The method returns the same instance, so the call
     * can be chained.
     */
    fun setParams(task_id: Int, finish_type: Int = 1): TaskChangeApi {
        this.task_id = task_id
        this.finish_type = finish_type
        return this
    }

    data class Bean(
        val id: Int,
        val total_gold_coin: Int,
        val gold_coin: Int,
        val total_give_coin: Int,
        val give_coin: Int,
        val vip_validity: Int
    )
}
