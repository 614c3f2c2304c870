/*
 * Carries a registration request. setParams stores the account, password, security question and
 * answer and an optional inviter, then returns the same object so it can be chained into the call,
 * and getApi supplies the decoded path.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class RegisterApi : IRequestApi {

    @HttpRename("account")
    private var account: String = ""

    @HttpRename("password")
    private var password: String = ""

    @HttpRename("question")
    private var question: String = ""

    @HttpRename("answer")
    private var answer: String = ""

    @HttpRename("invited_by")
    private var invitedby: String = ""

    override fun getApi(): String = StringDecoder.decode(63986)

    fun setParams(
        account: String,
        password: String,
        question: String,
        answer: String,
        invitedby: String = ""
    ): RegisterApi {
        this.account = account
        this.password = password
        this.question = question
        this.answer = answer
        // Without an inviter argument this field becomes empty and replaces any earlier value.
        this.invitedby = invitedby
        return this
    }
}
