/*
 * Evaluates an expression already laid out in postfix order. Values are pushed on an array-backed
 * stack, and each Operator2 pops its argumentCount entries and pushes one result. NamedAccessor
 * tokens push the value they look up. The accessor that filled each stack slot is recorded, and
 * operators carrying flag 0x04 receive that accessor instead of its value. The record is kept
 * across calls once a run completes.
 */
package com.kwai.network.core

import com.StringDecoder

/**
 * A [Callable2] that directly evaluates a flat token stream on a stack
 * instead of recursing through nested expressions.
 *
 * @property tokens Token stream, comes as input
 */
class JsonLogicEvaluator(
    tokenList: ArrayList<Any>,
    @JvmField val source: String
) : Callable2 {
    //To emphasize on token stream's constant state
    @JvmField
    val tokens : Array<Any> = tokenList.toTypedArray()

    /**
     * Accessor per stack slot, indexed by the slot its value was pushed into; stays null until one
     * evaluation finishes without throwing.
     */
    @JvmField
    var cache: Array<NamedAccessor?>? = null

    /**
     * Evaluates a logic based on provided token stream by parser.
     *
     * @param context the evaluation context passed to operators and accessors
     * @param data the root data
     * @return evaluation result
     */
    override fun evaluate(context: EvalContext?, data: Any?): Any? {
        val tokens = tokens
        // Every token pushes at most one value, so the stack never needs more slots than there are
        // tokens.
        val stack = arrayOfNulls<Any?>(tokens.size)
        var sp = 0

        val fillCache: Boolean
        val cacheInitializer: Array<NamedAccessor?>
        val cached = cache
        if (cached == null) {
            cacheInitializer = arrayOfNulls<NamedAccessor>(tokens.size)
            fillCache = true
        } else {
            cacheInitializer = cached
            fillCache = false
        }
        for (token in tokens) {
            when (token) {
                is Operator2 -> {
                    val argSize = token.argumentCount
                    if (sp < argSize) {
                        throw IllegalArgumentException(StringDecoder.decode(64588) + token + StringDecoder.decode(461) + source)
                    }

                    var left: Any?
                    val right: Any?
                    when (argSize) {
                        0 -> {
                            right = null
                            left = null
                        }
                        1 -> {
                            left = stack[--sp]
                            right = null
                        }
                        // Right is the top of the stack and left the entry below it; e.g. tokens
                        // [3, 4, -] give left 3 and right 4, and the result lands back in slot 0
                        // with sp 1.
                        2 -> {
                            right = stack[sp - 1]
                            sp -= 2
                            left = stack[sp]
                        }
                        else -> {
                            // Only argument counts above 2 get here, so the ternary placeholder is
                            // handled in this branch; it overwrites its three entries with the
                            // chosen branch value and lowers sp by 2.
                            if (token === Operator2.PLACEHOLDER_TERNARY) {
                                // Ternary: condition, value if truthy, value otherwise
                                val condition = stack[sp - 3]
                                // Zero numbers, empty strings, false and null count as false; any
                                // other object counts as true.
                                val truthy = when (condition) {
                                    is Int -> condition != 0
                                    is Number -> condition.toDouble() != 0.0
                                    is String -> condition.length > 0
                                    is Boolean -> condition
                                    null -> false
                                    else -> true
                                }
                                val ans = if (truthy) stack[sp - 2] else stack[sp - 1]
                                stack[sp - 3] = ans
                                sp -= 2
                                continue
                            }
                            if (token !is ExpressionFunction2) {
                                throw IllegalArgumentException(StringDecoder.decode(64587) + token + StringDecoder.decode(18) + source)
                            }
                            val args = arrayOfNulls<Any?>(argSize)
                            var i = argSize
                            while (i > 0) {
                                i--
                                sp--
                                args[i] = stack[sp]
                            }
                            // After the pop loop, sp is the slot that held args[0], so the
                            // accessor recorded for that slot replaces the first argument.
                            if ((token.flags and 0x04) != 0) {
                                args[0] = cacheInitializer[sp]
                                    ?: throw IllegalStateException(StringDecoder.decode(64586) + token + StringDecoder.decode(18) + source)
                            }
                            stack[sp] = token.callVarargs(context, *args)
                            sp++
                            continue
                        }
                    }

                    if ((token.flags and 0x04) != 0) {
                        left = cacheInitializer[sp]
                            ?: throw IllegalStateException(StringDecoder.decode(64586) + token + StringDecoder.decode(18) + source)
                    }

                    val ans = token.apply(context, left, right)

                    stack[sp] = ans
                    sp++
                }

                is NamedAccessor -> {
                    val accessor = token
                    val result = accessor.evaluate(context, accessor.name)
                    // Filling only on the first run relies on the fixed token sequence, so each
                    // slot is always filled by the same accessor.
                    if (fillCache) cacheInitializer[sp] = token
                    stack[sp] = result
                    sp++
                }

                else -> { stack[sp] = token; sp++ }
            }
        }

        // A well-formed expression leaves exactly one value; e.g. [3, 4] with no operator leaves
        // two and is rejected.
        if (sp != 1) throw IllegalArgumentException(StringDecoder.decode(64589) + source)
        // The cache is stored only after a full pass, so a run that throws leaves it null and the
        // next run builds it again.
        if (fillCache) cache = cacheInitializer
        return stack[0]

    } /* evaluate(...) */

    override fun toString(): String = tokens.contentToString()

    companion object

}
