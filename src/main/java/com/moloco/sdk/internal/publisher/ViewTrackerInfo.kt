package com.moloco.sdk.internal.publisher

/** The bid's view tracker: the URL fired once the ad is seen, and the auction price it reports. */
internal data class ViewTrackerInfo(val url: String, val price: Float)
