package com.jalrilio.duanju.http.api

import com.hjq.http.config.IRequestApi

/**
 * 邀请信息: the invited count, the QR code (Base64 image) and the share links.
 */
class InviteApi : IRequestApi {

    override fun getApi(): String = "user/invite"

    data class Bean(
        val invited_count: Int,
        val invited_qrcode: String,
        val app_share_url: String,
        val share_pic_url: String,
    )
}
