package com.moloco.sdk.internal.bidtoken

/** What a bid token tells the SDK: when the auction is expected, in epoch milliseconds. */
internal data class AcSignals(val expectedAuctionTimeMs: Long)
