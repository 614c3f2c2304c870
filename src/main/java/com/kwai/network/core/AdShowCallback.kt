/*
 * Declares the error callback and track-id lookup that every task hosted by a RewardListener must
 * implement.
 */
package com.kwai.network.core

import org.json.JSONException

abstract class AdShowCallback(host: RewardListener) : BaseTask<RewardListener, AdInfoProvider>(host) {

    @Throws(JSONException::class)
    abstract fun onError(errorCode: Int, errorMsg: String)

    abstract fun getTrackId(): String?
}
