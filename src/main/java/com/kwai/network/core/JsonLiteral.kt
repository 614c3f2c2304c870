/*
 * Named constants for an expression evaluator: each literal returns its fixed value whatever the
 * context or target. The companion registers the null, undefined, true and false literals in a
 * name map, which the resolver searches by exact name with priority 5.
 */
package com.kwai.network.core

import com.StringDecoder

import java.util.HashMap

class JsonLiteral(name: String, val value: Any?) : NamedAccessor(name) {

    override fun evaluate(context: EvalContext?, target: Any?): Any? {
        return value
    }

    object registry {
        fun register(literal: JsonLiteral) {
            byName[literal.name] = literal
        }
    }

    companion object {
        /**
         * Declared before the init block, so the map already exists when the four literals are
         * registered; registering a name again replaces the earlier entry.
         */
        val byName = HashMap<String, JsonLiteral>()

        val resolver: Resolver = object : Resolver {
            override fun priority(): Int = 5

            override fun resolve(s: String): NamedAccessor? = byName[s]
        }

        val nullLiteral: JsonLiteral = JsonLiteral(StringDecoder.decode(2143), null)
        /**
         * Evaluates to null, the same as the null literal.
         */
        val undefinedLiteral: JsonLiteral = JsonLiteral(StringDecoder.decode(70533), null)
        val trueLiteral: JsonLiteral = JsonLiteral(StringDecoder.decode(1178), true)
        val falseLiteral: JsonLiteral = JsonLiteral(StringDecoder.decode(1180), false)

        init {
            registry.register(nullLiteral)
            registry.register(undefinedLiteral)
            registry.register(trueLiteral)
            registry.register(falseLiteral)
        }
    }
}
