/*
 * Sends an account and password to a path from StringDecoder; both are renamed by HttpRename and
 * set together through setParams.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class DeleteAccountApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(42779)
    }

    /**
     * 账号
     */
    @HttpRename("account")
    private var account: String = ""

    /**
     * 密码
     */
    @HttpRename("password")
    private var password: String = ""

    /**
     * Both fields start empty, so this must run before sending to fill in the credentials.
     */
    fun setParams(account: String, password: String): DeleteAccountApi {
        this.account = account
        this.password = password
        return this
    }
}
