/*
 * Request object with three string parameters. setParams sets them and returns this for chaining.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class AppUActiveAddApi : IRequestApi {
    override fun getApi(): String = StringDecoder.decode(54131)
    @HttpRename("user_event")
    private var userEvent: String =""
    @HttpRename("visit_page")
    private var visitPage: String = ""
    @HttpRename("ext_param")
    private var extParam: String = ""

    /**
     * extParam defaults to an empty string, so event-and-page calls can omit it. Calling setParams
     * again on the same instance resets an omitted extParam to an empty string.
     */
    fun setParams(
        userEvent: String,
        visitPage: String,
        extParam: String = "",
    ): AppUActiveAddApi{
        this.userEvent = userEvent
        this.visitPage = visitPage
        this.extParam = extParam
        return this
    }
}
