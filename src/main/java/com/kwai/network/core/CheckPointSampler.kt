package com.kwai.network.core

import com.StringDecoder

import org.json.JSONObject

/**
 * [CheckPointSampler] is responsible for sampling and reporting check points.
 */
internal class CheckPointSampler: CampaignListener {
    /**
     * Samples and reports check points.
     *
     * @param obj The object the check point is reported for.
     * @param eventName The name of the check point.
     * @param onReport Callback that receives the JSON object of the report.
     */
    override fun sampleAndReport(
        obj: Any?,
        eventName: String,
        onReport: ((JSONObject) -> Unit)?,
    ) {
        // This builds the report context used for the rule lookup and the async report.
        val reportContext = DataReporter(obj, eventName, onReport)

        val checkPointRuleMap = reportContext.ruleMap.primaryRules?.get(reportContext.eventName)
        val commonRules = reportContext.ruleMap.secondaryRules
        // With no rule for this event, nothing is reported.
        if (checkPointRuleMap ==null) {
            Logger4.logInfo(StringDecoder.decode(30710), StringDecoder.decode(76981))
            return
        }

        val localSamplingRate: Double = checkPointRuleMap.ratio
        // nextFloat is in [0, 1). A rate of 0.25 passes about a quarter of calls, and a rate of 1
        // or more passes every call.
        if (SamplingUtils.RANDOM.nextFloat() <= localSamplingRate) {
            IoUtils.runOnExecutor(ReportRunnable(reportContext, commonRules, checkPointRuleMap))
        } else {
            Logger4.logInfo(
                StringDecoder.decode(30710),
                reportContext.eventName + StringDecoder.decode(30790)
            )
        }
    }
}
