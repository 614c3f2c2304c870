/*
 * Carries the fields of one push message, all as strings, including its record id and text.
 */
package com.jalrilio.duanju.http.api

data class CloudMessageBean(
    val push_id: String,//推送记录id
    val data_type: String,
    val vod_id: String,
    val collection: String,
    val collection_id: String,
    val goods_id: String,
    val content_msg: String//消息内容
)
