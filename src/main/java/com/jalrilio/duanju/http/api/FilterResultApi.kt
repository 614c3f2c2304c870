/*
 * Builds the paged request for filtered results from a WrapFilterBean that holds the user's
 * choices. setParams copies the request fields from the bean into the private annotated fields
 * that are sent as parameters. The bean's show_ fields and getTextTip only build a readable
 * summary of the selection. psize is never changed, so every page asks for 12 items, and pn picks
 * the page.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class FilterResultApi : IRequestApi {


    override fun getApi(): String {
        return StringDecoder.decode(73415)
    }

    fun setParams(
        filterBean: WrapFilterBean,
    ):FilterResultApi {
        // show_local, show_type_pid, textStringBuilder and defaultTip are not copied; the request
        // uses local and type_pid rather than their show_ counterparts.
        this.vod_type = filterBean.vod_type
        this.theme = filterBean.theme
        this.background = filterBean.background
        this.audience = filterBean.audience
        this.local = filterBean.local
        this.new_time = filterBean.new_time
        this.sort = filterBean.sort
        this.type_pid = filterBean.type_pid
        this.years = filterBean.years
        this.pn = filterBean.pn
        this.icon_type_not = filterBean.icon_type_not
        this.startday=filterBean.startday
        this.endday=filterBean.endday
        return this
    }

    @HttpRename("vod_type")
    private var vod_type=0

    /**
     * For region and type the bean holds both the value sent to the server and a separate show_
     * text for display; pn starts at 1.
     */
    class WrapFilterBean(var theme: String = "",
                         var local: String = "",
                         var show_local: String = "",
                         var background: String = "",
                         var audience: String = "",
                         var new_time: String = "",
                         var sort: String = "",
                         var pn: Int = 1,
                         var icon_type_not: String = "",
                         var startday: String = "",
                         var endday: String = "",
                         var vod_type:Int=0,
                         var show_type_pid: String = "",
                         var type_pid: String = "",
                         var years: String= "") {
        // Joins the selected filters with a separator, or falls back to defaultTip
        fun getTextTip():String{
            // The builder is a field reused across calls, so it must be cleared first or text from
            // the previous call would remain.
            textStringBuilder.clear()
            val separator = StringDecoder.decode(94404)
            // Only these six fields feed the tip, and always in this order; new_time, sort, pn and
            // the date range never appear in it.
            if (this.theme.length>0){
                textStringBuilder.append(this.theme).append(separator)
            }
            if (this.background.length>0){
                textStringBuilder.append(this.background).append(separator)
            }
            if (this.audience.length>0){
                textStringBuilder.append(this.audience).append(separator)
            }
            if (this.show_local.length>0){
                textStringBuilder.append(this.show_local).append(separator)
            }
            if (this.show_type_pid.length>0){
                textStringBuilder.append(this.show_type_pid).append(separator)
            }
            if (this.years.length>0){
                textStringBuilder.append(this.years).append(separator)
            }
            // Every appended value is followed by the separator, and the final character is
            // removed from the end. For example, with only theme set to A the builder holds A and
            // then the separator before this trim. When nothing was appended the length is 0, so
            // defaultTip is returned instead.
            if (textStringBuilder.length>1){
                textStringBuilder.deleteCharAt(textStringBuilder.length-1)
            }else{
                textStringBuilder.append(defaultTip)
            }
            return textStringBuilder.toString()
        }

        /**
         * Belongs to each bean and is shared by all its getTextTip calls; defaultTip starts empty
         * until the caller sets it.
         */
        var textStringBuilder=StringBuilder()
        var defaultTip=""


    }

    @HttpRename("theme")
    private var theme: String = ""//题材
    @HttpRename("local")
    private var local: String = ""//地区
    @HttpRename("background")
    private var background: String = ""//背景
    @HttpRename("audience")
    private var audience= ""//受众
    @HttpRename("new_time")
    private var new_time=""
    @HttpRename("sort")
    private var sort= ""
    @HttpRename("type_pid")
    private var type_pid= ""
    @HttpRename("years")
    private var years="" //年份
    @HttpRename("icon_type_not")
    private var icon_type_not= ""
    @HttpRename("startday")
    private var startday=""
    @HttpRename("endday")
    private var endday=""
    @HttpRename("pn")
    private var pn=1 //页码
    @HttpRename("psize")
    private var psize=12


}
