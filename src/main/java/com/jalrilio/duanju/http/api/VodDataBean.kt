/*
 * Holds one video record; the constructor properties form its data-class identity, while two body
 * flags track selection and, as the class is Serializable, still travel with it.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import java.io.Serializable

/**
 * 视频数据Bean
 */
data class VodDataBean(
    val vod_total: Int,
    val pic: String,
    val vod_pic: String,
    val like_count: Int,
    val vod_serial: Int,
    val is_selected: Int,
    val vod_year: String,
    val click_count: Int,
    val vod_area: String,
    val vod_director: String,
    val vod_isend: Int,
    val is_best: Int,
    val name: String,
    var vod_blurb: String,
    val icon_type: Int,
    val topic_id: Int,
    val topic_name: String,
    val theme: String = "",
    val vod_name: String,
    val content: String,
    val vod_time_add: Int,
    val collect_count: Int,
    val collection_new_title: String,
    val id: Int,
    val vod_id: Int,
    val remarks: String,
    val view_count: Int,
    val vod_actor: String,
    val vod_tag: String,
    val vod_pic_thumb: String,
    val vod_douban_score: Double,
    val is_local: Int,
    val hot_type: Int,
    val is_delete: Int,
    var vod_type: Int = 0
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and a copy starts
     * at false.
     */
    var isselectState: Boolean = false
    var selectable: Boolean = false
    
    override fun toString(): String {
        // Lists only id, vod_id and vod_name, each after a StringDecoder.d result, instead of
        // every field.
        return StringDecoder.d(94412) + id + StringDecoder.d(94413) + vod_id + StringDecoder.d(823) + vod_name
    }
}
