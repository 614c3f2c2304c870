package com.kwai.network.core

/** What one evaluation of the JSON-logic engine reads: the current value, the source data and the named variables. */
class EvalContext {
    @JvmField
    var value: Any? = null

    @JvmField
    var data: Any? = null

    @JvmField
    var variables: MutableMap<String, Any?>? = null
}
