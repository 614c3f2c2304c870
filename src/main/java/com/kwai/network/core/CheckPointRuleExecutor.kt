/*
 * Expression function whose first argument is a checkpoint id and whose second is a rule id; a
 * non-string argument becomes an empty string. It reads the checkpoint's value through the owner.
 * If the value is not empty and commonRules holds the rule, CheckPointReporter runs that rule on
 * the value, and the exit rules it returns are copied into owner.resultJson. The result is 0
 * whenever the value is present, even if no rule matched, and 1 when the value is empty.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap

class CheckPointRuleExecutor(
    functionName: String,
    arity: Int,
    private val owner: CheckPointEvaluator
) : ExpressionFunction2(functionName, arity) {

    override fun apply(context: EvalContext?, firstArg: Any?, secondArg: Any?): Any {
        var ruleId = secondArg as? String ?: ""
        var checkPointId = firstArg as? String ?: ""

        var profileValue: Any? = owner.readValue(checkPointId, true)
        var checkPointRule: CheckPointRuleMap? = null

        if (!owner.isEmptyValue(profileValue)) {
            if (owner.commonRules != null) {
                checkPointRule = owner.commonRules!![ruleId]
                if (checkPointRule != null) {
                    Logger4.logInfo(StringDecoder.d(30816), StringDecoder.d(70168))
                    val exitRules = CheckPointReporter(
                        owner.onErrorDetected,
                        owner.commonRules
                    ).reportWithRules(profileValue, checkPointRule)
                    ValueHelper.copyAll(owner.resultJson, exitRules)
                    Logger4.logInfo(StringDecoder.d(30816), StringDecoder.d(70169))
                }
            }

            return 0
        } else {
            return 1
        }
    }
}
