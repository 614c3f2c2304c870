/*
 * Describes one paged channel request and the shape of its reply. ChannelInfoApi is the request
 * object: its four private fields are sent under their HttpRename names, and setParams sets
 * channel and type, returning the same object so calls can chain. ChannelBean is one module whose
 * type doubles as its list item type. BlockBean is a block that can also feed a banner, and
 * VodInfoBean holds one title's details.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi
import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class ChannelInfoApi : IRequestApi {

    @HttpRename("channel_id")
    private var channel_id: Int = 0

    @HttpRename("vod_type")
    private var vod_type: Int = 0

    /**
     * Page size and page number keep their defaults of 20 and 1, since setParams changes neither.
     */
    @HttpRename("psize")
    private var psize: Int = 20

    @HttpRename("pn")
    private var pn: Int = 1


    override fun getApi(): String {
        return StringDecoder.decode(73414)
    }


    fun setParams( channel_id: Int, vod_type: Int = 0): ChannelInfoApi {
        this.channel_id = channel_id
        this.vod_type = vod_type
        return this
    }
    data class ChannelBean(
        val module_id: Int,
        val module_name: String,
        val jump_channel_id: Int,
        val type: Int,
        val is_title: Int,
        val is_more: Int,
        val is_change: Int,
        val block_list: List<BlockBean>,
    ): MultiItemEntity {
        /**
         * Returning type lets a multi-type adapter choose a layout per module; 1, 7 and 10 below
         * are the types given names.
         */
        override val itemType: Int
            get() = type

        companion object {
            val mode_type_banner = 1
            val mode_type_onethird = 7
            val mode_type_source = 10
        }
    }

     class BlockBean(
        val id: Int,
        val data_id: Int,
        val jump_type: Int,
        val jump_url: String,
        val banner_pic: String,
        val topic_id: Int,
        val content: String,
        val vod_info: VodInfoBean,
        val alias_name: String,
        val vod_pic_url: String,
        val block_name: String,
        val vod_play_url: String,
        val vod_count: Int,
        val vod_list: List<VodDataBean>
    ) : SimpleBannerInfo() {
        /**
         * The banner shows banner_pic as this block's image.
         */
        override fun getXBannerUrl(): Any {
            return banner_pic
        }

    }





    data class VodInfoBean(
        val vod_pic: String,
        val type_id: Int,
        val vod_year: String,
        val vod_area: String,
        val vod_director: String,
        val vod_name: String,
        val vod_tag: String,
        val type_pid: Int,
        val id: Int,
        val source_id: Int,
        val vod_from_id: String,
        val vod_douban_score: Int,
        val vod_actor: String
    )



}
