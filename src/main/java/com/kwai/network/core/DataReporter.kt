/*
 * Builds one JSON event for a data-check layer, logs it and sends it through the shared realtime
 * event reporter.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap
import org.json.JSONObject

class DataReporter constructor(
    val target: Any?,
    val eventName: String,
    private val eventPayload: ((JSONObject) -> Unit)?
) {

    val ruleMap: DataCheckRuleMap = DataCheckRules.INSTANCE.getRules()

    /**
     * The payload lambda fills the object first and data is copied in next. The event-name and
     * defData puts run last, so they replace any keys of the same name set before them.
     */
    fun report(layer: String, data: JSONObject?, defData: JSONObject) {
        val current = JSONObject()
        eventPayload?.invoke(current)
        ValueHelper.copyAll(current, data)
        current.put(StringDecoder.decode(1306), eventName)
        current.put(StringDecoder.decode(30707), defData)
        Logger4.logInfo(
            StringDecoder.decode(30710),
            StringDecoder.decode(30708) + layer + StringDecoder.decode(30709) + current
        )
        (Placement2.eventReporter as BaseEventReporter).reportRealtimeJson(layer, current)
    }
}
