/*
 * Describes one statistics request. Each private field carries an HttpRename key, and that key
 * becomes the request parameter name. Callers fill the fields through one of the three setParams
 * overloads. Each overload returns this, so the object can be chained straight into a request
 * call. Fields that no overload touches keep their declared defaults. WrapStasBean holds the same
 * values, minus ext, so they can be passed around as one object before being copied in.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class StatsApi : IRequestApi {
    override fun getApi(): String = StringDecoder.d(42785)

    @HttpRename("tj_code")
    private var tj_code: String = StringDecoder.d(1348)

    @HttpRename("type")
    private var type: Int = 1

    @HttpRename("data_pid")
    private var data_pid: Int = 1

    @HttpRename("vod_id")
    private var vod_id: String = ""

    @HttpRename("collection_id")
    private var collection_id: String = ""

    @HttpRename("view_time")
    private var view_time: Int = 0

    @HttpRename("vod_type")
    private var vod_type: Int = 0

    @HttpRename("ext")
    private var ext: String = ""

    /**
     * Copies every value the bean holds. Because the bean has no ext, this request's ext keeps
     * whatever it held before.
     */
    fun setParams(bean: WrapStasBean): StatsApi {
        tj_code = bean.tj_code
        type = bean.type
        data_pid = bean.data_pid
        vod_id = bean.vod_id
        collection_id = bean.collection_id
        view_time = bean.view_time
        vod_type = bean.vod_type
        return this
    }

    /**
     * Integer ids are sent as their decimal text, so vod_id 123 becomes "123". ext is left
     * unchanged.
     */
    fun setParams(tj_code: String, type: Int, vod_id: Int, collection_id: Int, view_time: Int, vod_type: Int = 0): StatsApi {
        this.tj_code = tj_code
        this.type = type
        this.data_pid = data_pid
        this.vod_id= vod_id.toString()
        this.collection_id = collection_id.toString()
        this.view_time = view_time
        this.vod_type = vod_type
        return this
    }

    /**
     * A String given right after view_time picks this overload over the previous one. vod_type may
     * be left out and then defaults to 0.
     */
    fun setParams(tj_code: String, type: Int, vod_id: Int, collection_id: Int, view_time: Int, ext: String, vod_type: Int = 0): StatsApi {
        this.tj_code = tj_code
        this.type = type
        this.data_pid = data_pid
        this.vod_id= vod_id.toString()
        this.collection_id = collection_id.toString()
        this.view_time = view_time
        this.ext = ext
        this.vod_type = vod_type
        return this
    }

    /**
     * Its data_pid defaults to 0, while a new StatsApi starts with data_pid 1.
     */
    class WrapStasBean(
        var tj_code: String = StringDecoder.d(1348),
        var type: Int = 1,
        var data_pid: Int = 0,
        var vod_id: String = "",
        var collection_id: String = "",
        var view_time: Int = 0,
        var vod_type: Int = 0
    ) {
        /**
         * Returns the bean's fields as a JSON string.
         */
        override fun toString(): String {
            return GsonUtils.toJson(this)
        }
    }
}
