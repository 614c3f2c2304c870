/*
 * Requests the filter options for one vod_type; setParams stores that type and returns the
 * instance for chaining.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.config.IRequestApi

class FilterApi : IRequestApi {

    data class FilterBean(val name: String, val data: List<String>){


        override fun toString(): String {
            // Puts decoded literals around name and data, and data is printed through the List's
            // own toString.
            return StringDecoder.decode(99730) + name + StringDecoder.decode(7277) + data + StringDecoder.decode(323)
        }
    }

    var vod_type=0


    override fun getApi(): String {
        return StringDecoder.decode(73413)
    }

    fun setParams(vod_type: Int):FilterApi {
        this.vod_type = vod_type
        return this
    }
}
