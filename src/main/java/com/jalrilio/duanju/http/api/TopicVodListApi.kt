/*
 * Configures a request whose path comes from StringDecoder; setParams fills topic_name, topic_id,
 * pn and vod_type, sent under those names. TopicBean models a topic reply with its list of
 * VodDataBean entries.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class TopicVodListApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(14721)
    }

    @HttpRename("topic_id")
    private var topic_id = 0

    @HttpRename("vod_type")
    private var vod_type = 0

    @HttpRename("topic_name")
    private var topic_name = ""

    @HttpRename("pn")
    private var pn = 1

    /**
     * vod_type falls back to 0 when omitted, and all four fields are overwritten on each call, so
     * a reused instance keeps no earlier values.
     */
    fun setParams(topic_name: String, topic_id: Int, pn: Int, vod_type: Int = 0): TopicVodListApi {
        this.topic_name = topic_name
        this.topic_id = topic_id
        this.pn = pn
        this.vod_type = vod_type
        return this
    }

  data class TopicBean(
    val id: Int,//:id
    val type_id: Int,
    val name: String,//:名称
    val icon: String,
    val content: String,//:内容
    val user_num: Int,
    val vod_list: MutableList<VodDataBean>
  )
}
