/*
 * Request object with three string parameters. setParams fills all three and returns the same
 * instance, so it can be chained straight into the request call.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class AdNotificationApi : IRequestApi {
    override fun getApi(): String = StringDecoder.decode(14698)


    /**
     * HttpRename fixes the key sent to the server, so renaming the Kotlin field leaves the request
     * unchanged. Each field is empty until setParams runs.
     */
    @HttpRename("push_id")
    private var push_id:String = ""
    @HttpRename("data_type")
    private var data_type:String = ""
    @HttpRename("type")
    private var type:String = ""

    fun setParams(
        push_id: String,
        data_type: String,
        type: String
    ):AdNotificationApi{
        this.push_id = push_id
        this.data_type = data_type
        this.type = type
        return this
    }
}
