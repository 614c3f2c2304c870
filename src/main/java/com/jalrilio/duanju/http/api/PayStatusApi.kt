package com.jalrilio.duanju.http.api

import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

/**
 * 订单支付状态: the answer succeeds only once the order is paid.
 */
class PayStatusApi : IRequestApi {

    override fun getApi(): String = "order/pay_status"

    @HttpRename("merchant_order_id")
    private var merchant_order_id: String = ""

    fun setParams(merchant_order_id: String): PayStatusApi {
        this.merchant_order_id = merchant_order_id
        return this
    }

    data class Bean(val merchant_order_id: String, val pay_status: Int)
}
