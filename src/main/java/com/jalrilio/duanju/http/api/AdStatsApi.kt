/*
 * Request object that copies ten fields from an AdConfigApi.AdPositionBean into its own renamed
 * parameters. Callers fill the bean first, then pass it to setParams, which returns this for
 * chaining. Without that call, every Int field is sent as 0 and ad_err_msg as an empty string.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class AdStatsApi :IRequestApi{
    override fun getApi(): String = StringDecoder.decode(59969)
    @HttpRename("ad_id")
    private var ad_id:Int = 0
    @HttpRename("ad_position")
    private var ad_position:Int = 0
    @HttpRename("ad_source_id")
    private var ad_source_id:Int = 0
    @HttpRename("ad_type")
    private var ad_type:Int = 0
    @HttpRename("collection")
    private var collection:Int = 0
    @HttpRename("is_success")
    private var is_success:Int = 0
    @HttpRename("log_type")
    private var log_type:Int = 0
    @HttpRename("vod_id")
    private var vod_id:Int = 0
    @HttpRename("vod_type")
    private var vod_type:Int = 0
    @HttpRename("ad_err_msg")
    private var ad_err_msg:String =""

    /**
     * Values are copied one at a time, so later changes to the bean do not reach this request.
     * Each assignment is independent, so their order does not matter.
     */
    fun setParams(
        bean: AdConfigApi.AdPositionBean
    ):AdStatsApi{
        this.ad_type = bean.ad_type
        this.ad_source_id = bean.ad_source_id
        this.ad_position = bean.ad_position
        this.ad_id = bean.ad_id
        this.log_type = bean.log_type
        this.is_success = bean.is_success
        this.vod_id = bean.vod_id
        this.collection = bean.collection
        this.ad_err_msg = bean.ad_err_msg
        this.vod_type = bean.vod_type
        return this
    }
}
