package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 账号登录: answers the account (UserInfoBean) with its token.
 */
class LoginApi : IRequestApi {

    override fun getApi(): String = "user/login"

    @HttpRename("account")
    private var account: String = ""

    @HttpRename("password")
    private var password: String = ""

    fun setParams(account: String, password: String): LoginApi {
        this.account = account
        this.password = password
        return this
    }
}
