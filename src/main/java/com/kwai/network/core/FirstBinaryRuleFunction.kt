package com.kwai.network.core

/**
 * A data-monitor rule function (CheckPointEvaluator registers it under a hidden name): whether now lies outside the start and end times at two paths.
 * Written from its caller; its name's text is hidden, so which check it runs is taken from the
 * evaluator's own members, one each.
 */
class FirstBinaryRuleFunction(name: String, arity: Int, private val owner: CheckPointEvaluator) : ExpressionFunction2(name, arity) {
    override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
        return owner.isExpired(first, second)
    }
}
