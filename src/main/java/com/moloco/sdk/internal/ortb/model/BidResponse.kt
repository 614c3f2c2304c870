package com.moloco.sdk.internal.ortb.model

/** The creative markup (adm) that the winning bid carries. */
internal data class AdMarkup(val adm: String)

/** The winning bid: its price, its markup and its billing URL (burl), if any. */
internal data class Bid(val price: Float, val markup: AdMarkup, val billingUrl: String?)

/** A bid response as the ad repository parses it: the winning bid and the response's currency. */
internal data class BidResponse(val bid: Bid, val currency: String?) {
    val price: Float get() = bid.price
    val adm: String get() = bid.markup.adm
    val billingUrl: String? get() = bid.billingUrl
}
