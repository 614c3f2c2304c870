package com.moloco.sdk.publisher

/** Gets the bid token, or the error type when there is none. */
fun interface MolocoBidTokenListener {
    fun onBidTokenResult(bidToken: String, errorType: MolocoAdError.ErrorType?)
}
