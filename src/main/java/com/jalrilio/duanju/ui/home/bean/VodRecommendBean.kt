/*
 * Holds a flat record of twenty-five Int, String and Double values and implements Serializable, so
 * an instance can be written and read through Java object serialization.
 */
package com.jalrilio.duanju.ui.home.bean

import java.io.Serializable

/**
 * All properties are mutable vars in the primary constructor, so the generated equals, hashCode
 * and copy compare all of them. Only the last four have defaults and may be left out by callers.
 */
data class VodRecommendBean(
    var vod_total: Int,
    var vod_pic: String,
    var show_collection:Int,
    var like_count:Int,
    var show_collection_play_url:String,
    var show_collection_pic_url:String,
    var show_collection_title:String,
    var vod_name:String,
    var collect_count:Int,
    var setting:String,
    var vod_blurb: String,
    var background: String,
    var show_collection_id: Int,
    var theme:String,
    var id: Int,
    var vod_actor: String,
    var is_like: Int,
    var is_collect: Int,
    var icon_type: Int,
    var is_local: Int,
    var view_count: Int,
    var show_collection_srt_url: String="",
    var vod_douban_score: Double = 0.0,
    var vod_type: Int = 0,
    var vod_tag: String = "",
    ): Serializable{

}
