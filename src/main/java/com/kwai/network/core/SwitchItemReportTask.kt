/*
 * Callback that logs the switch entry's key, sets an int field to 1 in the payload and reports
 * that payload through the current Placement2 reporter.
 */
package com.kwai.network.core

import com.StringDecoder
import org.json.JSONObject

internal class SwitchItemReportTask(
    dispatcher: EventDispatcher2,
    val entry: Map.Entry<*, *>,
    val payload: JSONObject
) : EventDispatcher2.Callback {
    override fun execute() {
        // The key is cast to String?, so a non-string key throws here.
        Logger4.logInfo(
            StringDecoder.decode(70347),
            StringDecoder.decode(70346) + (entry.key as String?)
        )
        // Placement2.current must be a BaseEventReporter, or the cast throws.
        IoUtils.putInt(payload, StringDecoder.decode(412), 1)
        (Placement2.current as BaseEventReporter).reportJson(StringDecoder.decode(70348), payload)
    }
}
