/*
 * Account recovery request: setParams stores the account, a password, a security question and its
 * answer, and returns the instance for chaining. The library then sends these four fields under
 * their @HttpRename keys.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class ForgetApi : IRequestApi {

    override fun getApi(): String {
       return StringDecoder.decode(42780)
    }
    @HttpRename("account")
    private var account :String=""
    @HttpRename("password")
    private var password :String=""
    @HttpRename("question")
    private var question :String=""
    @HttpRename("answer")
    private var answer :String=""

    fun setParams(account: String, password: String, question: String, answer: String) : ForgetApi {
        this.account = account
        this.password = password
        this.question = question
        this.answer = answer
        return this
    }

}
