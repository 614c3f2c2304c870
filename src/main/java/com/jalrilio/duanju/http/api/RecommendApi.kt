/*
 * Builds the recommendation request and models its reply. setParams fills page and type and
 * returns the same object for chaining, and the library sends the renamed fields to the path
 * getApi decodes. Reply videos, topics or channels are wrapped one per list row.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 猜你喜欢
 */
class RecommendApi : IRequestApi {
    @HttpRename("vod_type")
    private var vod_type: Int = 0

    @HttpRename("pn")
    private var pn: Int = 1

    override fun getApi(): String = StringDecoder.decode(73412)

    /**
     * Omitting vod_type resets it to 0 rather than keeping a value set earlier.
     */
    fun setParams(pn: Int, vod_type: Int = 0): RecommendApi {
        this.pn = pn
        this.vod_type = vod_type
        return this
    }

    data class RecommendBean(
        val vod_list: List<VodDataBean>,
        val topic_list: List<TopicBean>
    )

    data class TopicBean(
        val id: Int,
        val name: String,
        val icon: String,
        val content: String,
        val user_num: Int,
        val index: Int,
        val vod_list: List<VodDataBean>
    )


    data class WrapRecommendBean(
        var type: Int,
        var vodData: VodDataBean? = null,
        var topicData: TopicBean? = null,
        var channelBean: ChannelInfoApi.ChannelBean? = null
    ) : MultiItemEntity {
        /**
         * Returns type unchanged, so the caller-set type alone picks the row's view type.
         */
        override val itemType: Int
            get() = type

        companion object {
            val mode_type_vods = 1
            val mode_type_topics = 2
            val mode_type_banner = 1001
            val mode_type_onethird = 1007
            val mode_type_movie_source = 1010
        }
    }
}
