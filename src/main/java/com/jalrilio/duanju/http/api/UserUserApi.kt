package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * Registers the device's push token with the account.
 */
class UserUserApi : IRequestApi {

    override fun getApi(): String = "user/push_token"

    @HttpRename("push_token")
    private var push_token = ""

    fun setParams(push_token: String): UserUserApi {
        this.push_token = push_token
        return this
    }
}
