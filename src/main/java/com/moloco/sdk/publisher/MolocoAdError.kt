package com.moloco.sdk.publisher

/** An ad's load or show error: the ad unit, the error type and its description. */
data class MolocoAdError(
    val networkName: String,
    val adUnitId: String,
    val errorType: ErrorType,
    val description: String = errorType.description
) {
    /** Codes and descriptions are the project's own plain values: none is named in the tree. */
    enum class ErrorType(val errorCode: Int, val description: String) {
        AD_LOAD_FAILED(1000, "ad load failed"),
        AD_LOAD_TIMEOUT_ERROR(1001, "ad load timed out"),
        AD_BID_PARSE_ERROR(1002, "ad bid could not be parsed"),
        SDK_NOT_INITIALIZED(2000, "SDK is not initialized"),
        AD_SHOW_ERROR(3000, "ad show failed")
    }

    /**
     * Why a create call (an interstitial, rewarded, banner or native ad) made no ad: its callback
     * gets this with a null ad, and the adapters and the Unity bridge report its text.
     */
    data class AdCreateError(val adUnitId: String, val description: String)
}
