/*
 * Runs a checkpoint report of the reporter's target against a rule map, using the reporter's
 * report method as the output. Any exception is caught and reported instead, as a JSON object
 * holding the throwable's text and its stack trace under a fixed layer name.
 */
package com.kwai.network.core

import android.util.Log
import com.StringDecoder
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap
import org.json.JSONObject

class ReportRunnable constructor(
    private val sender: DataReporter,
    private val params: HashMap<String, CheckPointRuleMap>,
    private val ruleMap: CheckPointRuleMap
) : Runnable {

    override fun run() {
        runCatching {
            val result = CheckPointReporter(
                sender::report,
                params
            ).reportWithRules(
                source = sender.target,
                rules = ruleMap
            )
            Logger4.logInfo(StringDecoder.decode(30710), StringDecoder.decode(70601) + result)
        }.onFailure { throwable ->
            val msgJson = JSONObject().apply {
                put(StringDecoder.decode(240), throwable.toString())
                put(StringDecoder.decode(9502), Log.getStackTraceString(throwable))
            }
            sender.report(StringDecoder.decode(70602), null, msgJson)
        }
    }
}
