package com.kwai.network.core

/**
 * A data-monitor rule function (CheckPointEvaluator registers it under a hidden name): whether a value, or the value at a dotted path, is empty.
 * Written from its caller; its name's text is hidden, so which check it runs is taken from the
 * evaluator's own members, one each.
 */
class FirstUnaryRuleFunction(name: String, arity: Int, private val owner: CheckPointEvaluator) : ExpressionFunction2(name, arity) {
    override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
        return owner.isEmptyValue(first)
    }
}
