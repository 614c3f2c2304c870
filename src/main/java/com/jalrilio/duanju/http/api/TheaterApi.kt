/*
 * Configures a request whose path comes from StringDecoder and whose single vod_type field is set
 * by setParams before sending; ChannelBean models one channel entry of a reply.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi
import java.io.Serializable

class TheaterApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(14713)
    }


    @HttpRename("vod_type")
    private var vod_type = 0

    fun setParams( vod_type: Int): TheaterApi {
        this.vod_type = vod_type
        return this
    }


  /**
   * Serializable, so whole instances can be written with Java serialization.
   */
  data class ChannelBean(
    val id: Int,
    val channel_name: String,
    val channel_type: Int
  ) : Serializable {
    // 显示时只用频道名
    override fun toString(): String {
        return channel_name
    }
  }
}
