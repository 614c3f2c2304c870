/*
 * Picks a ratio for an impression id. A value from customEvent.ratios wins, then one from
 * cachedRatios, then the caller's default.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.library.customLogger.intenal.CustomEventRation

object RatioConfig {
    @JvmField
    var customEvent: CustomEventRation? = null
    @JvmField
    val cachedRatios = HashMap<String, Double>()

    fun getRatio(impressionId: String, default: Float): Float {
        // Values outside 0.0–1.0 are skipped, not clamped; e.g. 1.5 here falls through, and a
        // cached 0.2 is returned as 0.2f.
        customEvent?.ratios?.get(impressionId)?.let { ratio ->
            if (ratio in 0.0..1.0) {
                Logger4.logInfo(StringDecoder.decode(64661), StringDecoder.decode(64663)+ impressionId + StringDecoder.decode(64662) + ratio)
                return ratio.toFloat()
            }
        }
        // Check cached ratios
        cachedRatios[impressionId]?.let { ratio ->
            if (ratio in 0.0..1.0) {
                Logger4.logInfo(StringDecoder.decode(64661), StringDecoder.decode(64664)+ impressionId + StringDecoder.decode(64662) + ratio + " ")
                return ratio.toFloat()
            }
        }
        // Return default
        Logger4.logInfo(StringDecoder.decode(64661), StringDecoder.decode(64665)+ impressionId + StringDecoder.decode(64662) + default + " ")
        // The default is returned without a range check.
        return default
    }
}
