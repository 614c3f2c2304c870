/*
 * Declares a request whose path comes from StringDecoder, with a serializable Bean type for each
 * returned item.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.config.IRequestApi
import java.io.Serializable

class ActivityListApi : IRequestApi {
    override fun getApi(): String = StringDecoder.decode(68350)
    /**
     * original_price is the only field with a default, 0.0, so Kotlin callers may leave it out.
     */
    data class Bean(
        val id:Int,
        val title:String,
        val user_type:Int,
        val activity_type:Int,
        val pay_type:Int,
        val goods_id:Int,
        val goods_type:Int,
        val goods_price:Double,
        val original_price:Double = 0.0,
        val num:Int,
        val give_num:Int,
        val show_time:Int):Serializable

}
