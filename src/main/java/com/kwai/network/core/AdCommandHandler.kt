/*
 * Dispatches commands that arrive as key/value messages. One command reports the whole message,
 * plus this ad's identifiers, as JSON to the interstitial event reporter. Another sets
 * actionRequested on the interstitial fragment, and a third asks the task parameters to perform
 * their action.
 */
package com.kwai.network.core

import android.util.Log
import com.StringDecoder
import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment
import org.json.JSONObject

class AdCommandHandler(
    val adResourceId: String?,
    val adResourceKey: String?,
    val requestId: String?,
    val timestamp: Long?,
    val taskParams: TaskParams?
) : AdClickListener {

    override fun onMessage(event: MapFieldMessage) {
        event.entries?.forEach {
            if (it.key == null) return@forEach
            // Each entry's key is matched on its own. A message carrying several command keys runs
            // every matching branch in entry order, and keys matching none are ignored.
            when (it.key) {
                StringDecoder.decode(30806) -> {
                    JSONObject().apply {
                        event.entries?.forEach { (key, value) ->
                            if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                                put(key, value)
                            }
                        }
                        // Identifiers are added after the message entries, so they overwrite any
                        // entry with the same key; null identifiers are left out.
                        adResourceId?.let {
                            this.put(StringDecoder.decode(2820), it)
                        }
                        adResourceKey?.let {
                            this.put(StringDecoder.decode(30807), it)
                        }
                        requestId?.let {
                            this.put(StringDecoder.decode(2890), it)
                        }
                        timestamp?.let {
                            this.put(StringDecoder.decode(730), it)
                        }
                        Log.i(
                            StringDecoder.decode(76993), StringDecoder.decode(30808) +
                                    this.toString()
                        )
                        (Placement2.interstitialEventReporter as BaseEventReporter).reportJson(StringDecoder.decode(30810), this)
                    }
                }

                StringDecoder.decode(30811) -> {
                    // When taskParams is non-null it must be a KwaiInterstitialFragment, or this
                    // cast throws.
                    taskParams?.let { (it as KwaiInterstitialFragment).actionRequested = true }

                }

                StringDecoder.decode(30812) -> {
                    taskParams?.performAction()
                }

                else -> {

                }
            }
        }
    }
}
