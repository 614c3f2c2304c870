package com.inmobi.unification.sdk.model.initialization

import com.inmobi.media.TimeoutPolicy

/**
 * The ad units' timeouts: one policy per ad format (TimeoutPolicies picks it) and the show
 * timeout. No config server is in the tree, so none is set and the defaults apply.
 */
class TimeoutConfigurations {
    private val adUnitTimeouts: HashMap<String, TimeoutPolicy> = HashMap()

    private val showTimeout: Int = 5000

    fun getAdUnitTimeouts(): Map<String, TimeoutPolicy> = adUnitTimeouts

    fun getShowTimeout(): Int = showTimeout
}
