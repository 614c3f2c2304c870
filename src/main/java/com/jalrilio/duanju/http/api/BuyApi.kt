/*
 * Request object built through setParams, which sets goods_id and four optional ints and returns
 * this for chaining. Bean holds the server's reply fields.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class BuyApi : IRequestApi {
    override fun getApi(): String = StringDecoder.decode(28233)
    @HttpRename("goods_id")
    private var goods_id:Int = 0
    @HttpRename("from_page")
    private var from_page :Int = 0

    @HttpRename("vod_id")
    private var vod_id :Int = 0
    @HttpRename("collection_id")
    private var collection_id :Int = 0
    @HttpRename("collection")
    private var collection :Int = 0
    
    /**
     * Omitted arguments fall back to from_page 2 and 0 for the rest. For example, setParams(5)
     * sends goods_id 5, from_page 2, vod_id 0, collection_id 0, collection 0.
     */
    fun setParams(
        goods_id: Int,
        from_page: Int = 2,
        vod_id: Int = 0,
        collection_id: Int = 0,
        collection: Int = 0
    ):BuyApi{
        this.goods_id = goods_id
        this.from_page = from_page
        this.vod_id = vod_id
        this.collection_id = collection_id
        this.collection = collection
        return this
    }

    /**
     * Bean has no defaults, so every field must be supplied when it is built. Unlike
     * ActivityListApi.Bean, it is not Serializable.
     */
    data class Bean(
        val code: Int,
        val message: String,
        val merchant_order_id: String,
        val tx_id: String,
        val create_time: Long,
        val timing: Int,
        val content: String,
        val payment_link: String,
        val payment_link_qrcode: String,
        val reference: String,
        val status: Int,
    )
}
