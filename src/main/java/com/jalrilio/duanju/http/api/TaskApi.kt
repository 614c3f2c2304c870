/*
 * Defines a task request that sends no parameters of its own. TaskBean models the response: a
 * sign-in flag, two limit counters and four lists of TaskItemBean. Each item pairs a coin reward
 * with a finish state and count.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.config.IRequestApi

class TaskApi : IRequestApi {
    override fun getApi(): String = StringDecoder.d(35751)

    data class TaskBean(
        val is_sign: Int,//签到状态
        val limit_task_days: Int,
        val limit_current_day: Int,
        var sign_list: MutableList<TaskItemBean>,//签到
        var task_list: MutableList<TaskItemBean>,
        var limit_view: MutableList<TaskItemBean>,
        var limit_task: MutableList<TaskItemBean>
    )

    /**
     * The last three fields have defaults, so data that lacks them can still build an item.
     */
    data class TaskItemBean(
        val id: Int,
        val task_type: Int,
        val sort_num: Int,
        val num: Int,
        val gold_coin: Int,
        var content: String,
        var is_finish: Int,
        var finish_count: Int,

        var istoday: Int = 0,//是否今天
        var ext_time: Int = 0,//增加时长
        var ext_gold: Int = 0//增加金币
    )

}
