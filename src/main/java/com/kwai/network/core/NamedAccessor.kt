/*
 * Base for named values evaluated against a context. write throws unless a subclass overrides it,
 * and toString returns the name.
 */
package com.kwai.network.core

import com.StringDecoder
import org.json.JSONException

abstract class NamedAccessor(val name: String) : Callable2 {

    @Throws(JSONException::class)
    abstract override fun evaluate(context: EvalContext?, data: Any?): Any?

    open fun write(context: EvalContext?, data: Any?) {
        throw IllegalArgumentException(StringDecoder.decode(2699) + name)
    }

    override fun toString(): String = name
}
