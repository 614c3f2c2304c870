package com.kwai.network.core

/** Something the JSON-logic engine evaluates against a context: an expression or a named accessor. */
interface Callable2 {
    fun evaluate(context: EvalContext?, data: Any?): Any?
}
