/*
 * Request definition for the EasyHttp library: getApi gives the path, and setParams fills theme
 * and vod_type, sent under their @HttpRename keys.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 视频信息推荐接口
 */
class VodInfoRecommendApi : IRequestApi {
    override fun getApi(): String {
        return StringDecoder.d(54138)
    }
    
    @HttpRename("theme")
    private var theme: String = ""
    
    /**
     * Stays 0 when setParams omits vod_type.
     */
    @HttpRename("vod_type")
    private var vod_type: Int = 0
    
    /**
     * 设置请求参数
     * @param theme 主题
     * @param vod_type 视频类型
     */
    fun setParams(theme: String, vod_type: Int = 0): VodInfoRecommendApi {
        this.theme = theme
        this.vod_type = vod_type
        return this
    }
}
