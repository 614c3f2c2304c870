/*
 * Defines the built-in functions of an expression evaluator as singleton ExpressionFunction2
 * objects in the companion, each giving Operator2 a name and an argument count. Functions with up
 * to two operands override apply; REPLACE, CONDITIONAL and SUBSTRING override callVarargs instead,
 * which the deprecated apply forwards to. Numeric functions keep Int results for Int input and
 * fall back to Double otherwise, and most tests return Int 1 or 0 rather than Boolean. WHILE,
 * EVAL, EVAL_WITH and CONDITIONAL take expression objects (RpnExpression2 or Callable2) and
 * evaluate them against the EvalContext passed in. Among these objects, sharedRandom is the only
 * mutable shared field, and only RANDOM uses it.
 */
package com.kwai.network.core

import com.StringDecoder
import java.lang.System.currentTimeMillis
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import org.json.JSONException

/**
 * Base for every built-in function: it passes the name and argument count to Operator2 with zeros
 * for the two middle parameters, and always sets bit 1 in flags, so flags = 4 reaches Operator2 as
 * 5.
 */
abstract class ExpressionFunction2(name: String, argc: Int, flags: Int = 0) :
    Operator2(
        name,
        0,
        0,
        argc,
        flags or 1
    ) {
    /**
     * Forwards the two operands to callVarargs, so functions that only override callVarargs are
     * still reached through apply; functions with up to two operands override this method instead
     * and bypass the forwarding.
     */
    @Deprecated("")
    @Throws(JSONException::class)
    override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
        return callVarargs(context, first, second)
    }

    /**
     * Reached only when a function overrides neither apply nor this method, so a new function must
     * override one of them or it throws IllegalStateException.
     */
    @Throws(JSONException::class)
    open fun callVarargs(context: EvalContext?, vararg args: Any?): Any? {
        throw IllegalStateException(StringDecoder.decode(64507))
    }

    companion object {
        /**
         * @param first  an Integer or a Double
         * @param second an Integer or a Double
         * @return Either the integer max or the double max, depending on the types of
         * the arguments.
         */
        @JvmField
        val MAX: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(24701), 2) {
            // Two Ints give an Int. Otherwise, if either side is a Number, a null partner yields
            // the other side unchanged and two numbers compare as Double, so max(3, 2.5) is 3.0
            // and max(5L, 3) is 5.0 because a Long is not an Int. Two non-numbers, including two
            // nulls, throw.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is Int && second is Int) {
                    return max(first.toInt(), second.toInt())
                } else if (first is Number || second is Number) {
                    if (first == null) {
                        return second
                    } else if (second == null) {
                        return first
                    } else {
                        return max((first as Number).toDouble(), (second as Number).toDouble())
                    }
                } else {
                    throw IllegalArgumentException(StringDecoder.decode(64516) + first + ',' + second)
                }
            }
        }

        /**
         * @param first  an Integer or a Double
         * @param second an Integer or a Double
         * @return Either the integer min or the double min, depending on the types of
         * the arguments.
         */
        @JvmField
        val MIN: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(17552), 2) {
            // Same rules as MAX but keeps the smaller value: min(2, 7) is 2, min(2, 7.0) is 2.0
            // and min(null, 4) is 4.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is Int && second is Int) {
                    return min(first.toInt(), second.toInt())
                } else if (first is Number || second is Number) {
                    if (first == null) {
                        return second
                    } else if (second == null) {
                        return first
                    } else {
                        return min((first as Number).toDouble(), (second as Number).toDouble())
                    }
                } else {
                    throw IllegalArgumentException(
                        StringDecoder.decode(64517) + first + ',' + second
                    )
                }
            }
        }

        @JvmField
        val ROUND: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(33097), 1) {
            // Ints pass through unchanged; other numbers go through Math.rint, which rounds halves
            // to the even neighbour, so 2.5 gives 2 and 3.5 gives 4. Non-numbers, null included,
            // throw.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is Int) {
                    return first
                } else if (first is Number) {
                    val d = Math.rint((first as Number).toDouble())
                    // Results inside the Int range come back as Int; larger ones such as 3.0E10
                    // stay Double, and NaN fails both comparisons so it is returned as a Double
                    // NaN.
                    if (d <= Int.MAX_VALUE && d >= Int.MIN_VALUE) {
                        return d.toInt()
                    } else {
                        return d
                    }
                } else {
                    throw IllegalArgumentException(
                        StringDecoder.decode(64518) + first
                    )
                }
            }
        }

        @JvmField
        val CEIL: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(59381), 1) {
            // Same shape as ROUND using ceil: 2.1 gives 3, -2.1 gives -2, and results beyond the
            // Int range stay Double.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is Int) {
                    return first
                } else if (first is Number) {
                    val d = ceil((first as Number).toDouble())
                    if (d <= Int.MAX_VALUE && d >= Int.MIN_VALUE) {
                        return d.toInt()
                    } else {
                        return d
                    }
                } else {
                    throw IllegalArgumentException(
                        StringDecoder.decode(64514) + first
                    )
                }
            }
        }

        @JvmField
        val FLOOR: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(49189), 1) {
            // Same shape as ROUND using floor: 2.9 gives 2 and -2.1 gives -3.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is Int) {
                    return first
                } else if (first is Number) {
                    val d = floor((first as Number).toDouble())
                    if (d <= Int.MAX_VALUE && d >= Int.MIN_VALUE) {
                        return d.toInt()
                    } else {
                        return d
                    }
                } else {
                    throw IllegalArgumentException(
                        StringDecoder.decode(64515) + first
                    )
                }
            }
        }

        @JvmField
        val ABS: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(59406), 1) {
            // Ints keep their Int type; any other Number, such as a Long or Float, comes back as a
            // Double, so abs(-3L) is 3.0. Non-numbers and null throw.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is Int) {
                    return abs(first.toInt())
                } else if (first is Number) {
                    return abs((first as Number).toDouble())
                } else {
                    throw IllegalArgumentException(
                        StringDecoder.decode(64513) + first
                    )
                }
            }
        }

        @JvmField
        val IS_NAN: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64495), 1) {
            // Returns Int 1 only for a non-Int Number whose double value is NaN; strings, null and
            // other values give 0 instead of throwing.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is Int) {
                    return 0
                } else if (first is Number) {
                    val d = (first as Number).toDouble()
                    return if (d.isNaN()) 1 else 0
                } else {
                    return 0
                }
            }
        }

        /*
     * String handling
     */
        @JvmField
        val CONTAINS: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(14524), 2) {
            // The second argument is checked first: if it is non-null and not a string it throws
            // even when the text is null; a null on either side gives 0; a non-string text throws
            // with the same message key. The test is a plain substring match, so contains("abc",
            // "bc") is 1.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (second is String) {
                    if (first is String) {
                        return if (first.contains(second as CharSequence)) 1 else 0
                    } else if (first != null) {
                        throw IllegalArgumentException(
                            StringDecoder.decode(64521) + first
                        )
                    } else {
                        return 0
                    }
                } else {
                    if (second != null) {
                        throw IllegalArgumentException(
                            StringDecoder.decode(64521) + second
                        )
                    }
                    return 0
                }
            }
        }

        @JvmField
        val STARTS_WITH: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64496), 2) {
            // Follows the CONTAINS rules for nulls and types but tests the prefix; an empty prefix
            // matches any string.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (second is String) {
                    if (first is String) {
                        return if (first.startsWith(second as String)) 1 else 0
                    } else if (first != null) {
                        throw IllegalArgumentException(
                            StringDecoder.decode(64525) + first
                        )
                    } else {
                        return 0
                    }
                } else {
                    if (second != null) {
                        throw IllegalArgumentException(
                            StringDecoder.decode(64525) + second
                        )
                    }
                    return 0
                }
            }
        }

        @JvmField
        val ENDS_WITH: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64497), 2) {
            // Same rules as STARTS_WITH, testing the suffix.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (second is String) {
                    if (first is String) {
                        return if (first.endsWith(second as String)) 1 else 0
                    } else if (first != null) {
                        throw IllegalArgumentException(
                            StringDecoder.decode(64522) + first
                        )
                    } else {
                        return 0
                    }
                } else {
                    if (second != null) {
                        throw IllegalArgumentException(
                            StringDecoder.decode(64522) + second
                        )
                    }
                    return 0
                }
            }
        }

        @JvmField
        val TO_UPPER: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(38036), 1) {
            // Uses the device's default locale, so case mapping follows that locale's rules; null
            // returns null and any non-string throws.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is String) {
                    return first.uppercase(Locale.getDefault())
                } else if (first != null) {
                    throw IllegalArgumentException(
                        StringDecoder.decode(64529) + first
                    )
                }
                return null
            }
        }

        @JvmField
        val TO_LOWER: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(38034), 1) {
            // Lowercase counterpart with the same locale, null and type rules as TO_UPPER.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first is String) {
                    return first.lowercase(Locale.getDefault())
                } else if (first != null) {
                    throw IllegalArgumentException(
                        StringDecoder.decode(64527) + first
                    )
                }
                return null
            }
        }

        @JvmField
        val SPLIT: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(38035), 2) {
            // The separator is compiled as a regular expression, so characters such as "." or "|"
            // must be escaped to split on them literally; trailing empty pieces are dropped, so
            // "a,b,," split on "," gives [a, b].
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (second is String) {
                    if (first is String) {
                        return first.split(second.toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray<String>()
                    } else if (first != null) {
                        throw IllegalArgumentException(
                            StringDecoder.decode(64524) + first
                        )
                    }
                    // Null text gives null, but unlike CONTAINS a null or non-string separator
                    // reaches the else branch and throws.
                    return null
                } else {
                    throw IllegalArgumentException(
                        StringDecoder.decode(64524) + second
                    )
                }
            }
        }

        @JvmField
        val REPLACE: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(9247), 3) {
            // A null text returns null before the other arguments are checked; otherwise all three
            // must be strings, and every occurrence is replaced literally rather than as a regex,
            // so replace("a.a", ".", "-") gives "a-a".
            override fun callVarargs(context: EvalContext?, vararg args: Any?): Any? {
                if (args[0] == null) {
                    return null
                }
                if (args[0] is String && args[1] is String && args[2] is String) {
                    return (args[0] as String).replace(
                        args[1] as String,
                        args[2] as String
                    )
                }
                throw IllegalArgumentException(
                    StringDecoder.decode(64523) + args[0] + StringDecoder.decode(18) + args[1] + StringDecoder.decode(
                        18
                    ) + args[2]
                )
            }
        }

        /**
         * Loop: evaluates the second expression while the first one is truthy
         */
        @JvmField
        val WHILE: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64498), 2) {
            @Throws(JSONException::class)
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                // Both operands must be RpnExpression2 objects that are still unevaluated; plain
                // values throw before anything runs.
                if (first !is RpnExpression2 || second !is RpnExpression2) {
                    throw IllegalArgumentException(StringDecoder.decode(64510))
                }
                var result: Any? = null
                while (true) {
                    // The condition is re-evaluated on every pass against the same context, so the
                    // body must change something the condition reads for the loop to end; nothing
                    // bounds the number of passes.
                    val r1 = first.evaluate(context, StringDecoder.decode(64508))
                    var b: Boolean
                    run {
                        // Truthiness: nonzero Int, nonzero double (NaN counts as true because NaN
                        // != 0.0), non-empty string, true, or any other non-null object; null is
                        // false. TO_BOOL and CONDITIONAL repeat these rules in their own code.
                        b = if (r1 is Int) {
                            r1 != 0
                        } else if (r1 is Number) {
                            r1.toDouble() != 0.0
                        } else if (r1 is String) {
                            r1.length > 0
                        } else if (r1 is Boolean) {
                            r1
                        } else {
                            r1 != null
                        }
                    }
                    if (!b) {
                        break
                    }
                    result = second.evaluate(context, StringDecoder.decode(64509))
                }
                // Returns the last body result, or null when the condition is false on the first
                // pass.
                return result
            }
        }

        /*
     * Data type conversions
     */
        @JvmField
        val TO_STRING: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(11676), 1) {
            // Null becomes an empty string; anything else uses its toString, so 2.0 gives "2.0".
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any {
                return if (first != null) first.toString() else ""
            }
        }

        @JvmField
        val TO_INT: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64499), 1) {
            // Null gives 0 and booleans give 1 or 0. Numbers use toInt, which truncates toward
            // zero (3.9 gives 3, -3.9 gives -3); other values are parsed from their text, so "3.5"
            // or "abc" throws NumberFormatException.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first == null) {
                    return 0
                } else if (first is Number) {
                    return (first as Number).toInt()
                } else if (first is Boolean) {
                    return if (first) 1 else 0
                } else {
                    return first.toString().toInt()
                }
            }
        }

        @JvmField
        val TO_DOUBLE: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64500), 1) {
            // Same order of cases as TO_INT but parses text as a double, so "1e3" gives 1000.0 and
            // unparseable text throws NumberFormatException.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first == null) {
                    return 0.0
                } else if (first is Number) {
                    return (first as Number).toDouble()
                } else if (first is Boolean) {
                    return if (first) 1.0 else 0.0
                } else {
                    return first.toString().toDouble()
                }
            }
        }

        @JvmField
        val TO_BOOL: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64501), 1) {
            // Returns a Boolean rather than 1 or 0 and uses the WHILE truthiness rules: 0.0 and ""
            // give false, while "0" gives true because it is a non-empty string.
            override fun apply(context: EvalContext?, first: Any?, value: Any?): Any? {
                val result: Boolean = if (first is Int) {
                    first != 0
                } else if (first is Number) {
                    (first as Number).toDouble() != 0.0
                } else if (first is String) {
                    first.length > 0
                } else if (first is Boolean) {
                    first
                } else {
                    first != null
                }
                return result
            }
        }

        /**
         * Time in seconds
         */
        @JvmField
        val NOW: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(54), 0) {
            // Divides milliseconds by 1000.0 so the fraction is kept: 1500 ms since the epoch
            // gives 1.5.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any {
                return currentTimeMillis() / 1000.0
            }
        }

        // Always returns 1.
        @JvmField
        val ONE: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(763), 1) {
            override fun apply(context: EvalContext?, first: Any?, value: Any?): Any {
                return 1
            }
        }

        // Shared generator for RANDOM, seeded on first use
        @JvmField
        var sharedRandom: Random? = null

        /**
         * Random functions
         */
        @JvmField
        val RANDOM: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(8117), 1) {
            // The bound must be an Int: null throws NullPointerException and a Long or Double
            // fails the cast. The result lies in 0 until max, so random(6) gives 0 to 5, and a
            // bound of zero or less makes nextInt throw IllegalArgumentException.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any {
                if (first == null) {
                    throw NullPointerException(StringDecoder.decode(6708))
                }
                val max = first as Int
                // The seed is the current time in milliseconds; assigning sharedRandom beforehand,
                // for example to a Random with a fixed seed, makes the sequence repeatable.
                if (sharedRandom == null) {
                    sharedRandom = Random(currentTimeMillis())
                }

                return sharedRandom!!.nextInt(max)
            }
        }

        /**
         * Calling functions
         */
        @JvmField
        val EVAL: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64502), 1) {
            @Throws(JSONException::class)
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                // Runs a Callable2 against the caller's own context; any other value, null
                // included, throws.
                if (first is Callable2) {
                    return first.evaluate(context, StringDecoder.decode(64502))
                }
                throw IllegalArgumentException(StringDecoder.decode(64511) + first)
            }
        }

        @JvmField
        val EVAL_WITH: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64503), 2) {
            @Throws(JSONException::class)
            override fun apply(context: EvalContext?, first: Any?, value: Any?): Any? {
                // Builds a fresh EvalContext for the callable, keeping the caller's variables when
                // they are set and setting value to the second argument, so the callable sees a
                // different current value while the caller's context keeps its own. A null context
                // throws NullPointerException at the !! below.
                if (first is Callable2) {
                    // Create a new context for evaluation
                    val ctx = EvalContext()
                    ctx.value = context!!.value
                    val vars = context.variables
                    if (vars != null) ctx.variables = vars
                    // Replace the value with the given argument
                    ctx.value = value
                    return first.evaluate(ctx, StringDecoder.decode(64503))
                }
                throw IllegalArgumentException(StringDecoder.decode(64512) + first)
            }
        }

        /*
     * Conditional evaluation
     */
        @JvmField
        val CONDITIONAL: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64504), 3) {
            @Throws(JSONException::class)
            override fun callVarargs(context: EvalContext?, vararg args: Any?): Any? {
                // Only the chosen branch runs: the test uses the WHILE truthiness rules, a branch
                // that is a Callable2 is evaluated, and any other branch value is returned as is,
                // so conditional(0, a, 5) returns 5 without evaluating a.
                val test = args[0]
                var result = false
                if (test is Int) {
                    result = test != 0
                } else if (test is Number) {
                    result = test.toDouble() != 0.0
                } else if (test is String) {
                    result = test.length > 0
                } else if (test is Boolean) {
                    result = test
                } else if (test != null) {
                    result = true
                }

                val t: Any?
                if (result) {
                    t = args[1]
                    if (t is Callable2) {
                        return t.evaluate(context, StringDecoder.decode(64504))
                    }
                    return t
                } else {
                    t = args[2]
                    if (t is Callable2) {
                        return t.evaluate(context, StringDecoder.decode(64520))
                    }
                    return t
                }
            }
        }

        @JvmField
        val COALESCE: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64505), 2) {
            // Only null falls through to the second value; 0, false and "" are returned as
            // themselves.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                if (first == null) return second
                return first
            }
        }

        @JvmField
        val COMPARE: ExpressionFunction2 = object : ExpressionFunction2(StringDecoder.decode(64506), 2) {
            // Null sorts before any value and two nulls are equal, so compare(null, "1") is -1;
            // two strings are ordered by VersionComparator.compareVersions, and any other non-null
            // pair, such as two numbers, throws.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any {
                if (first == null) {
                    if (second == null) {
                        return 0
                    }
                    return -1
                } else if (second == null) {
                    return 1
                } else if (first is String && second is String) {
                    return VersionComparator.compareVersions(first, second)
                } else {
                    throw IllegalArgumentException(StringDecoder.decode(64530) + first + ',' + second + StringDecoder.decode(
                        2695
                    ))
                }
            }
        }
        @JvmField
        val SQRT: ExpressionFunction2 = object : ExpressionFunction2("sqrt", 1) {
            // The result is always a Double; a negative input gives NaN, and null or a non-number
            // fails the Number cast.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? = Math.sqrt((first as Number).toDouble())
        }

        @JvmField
        val POW: ExpressionFunction2 = object : ExpressionFunction2("pow", 2) {
            // Always a Double, even for Int inputs: pow(2, 3) gives 8.0.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? =
                Math.pow((first as Number).toDouble(), (second as Number).toDouble())
        }

        @JvmField
        val LOG: ExpressionFunction2 = object : ExpressionFunction2("log", 1) {
            // Natural logarithm: log(1) is 0.0, log(0) is negative infinity and negative inputs
            // give NaN.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? = Math.log((first as Number).toDouble())
        }

        @JvmField
        val EXP: ExpressionFunction2 = object : ExpressionFunction2("exp", 1) {
            // exp(0) is 1.0; very large inputs overflow to positive infinity.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? = Math.exp((first as Number).toDouble())
        }

        /** The sum of two numbers, or of the numbers in a list; Ints stay Int. */
        @JvmField
        val SUM: ExpressionFunction2 = object : ExpressionFunction2("sum", 2) {
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                // A collection in the first argument is summed on its own and the second argument
                // is ignored; otherwise the two arguments are summed.
                val values = if (first is Collection<*>) first.toList() else listOf(first, second)
                // Nulls and non-numbers are dropped without error, so sum([1, "x", 2]) is 3.
                val numbers = values.filterIsInstance<Number>()
                // All-Int input, an empty list included, sums as Int and wraps past Int.MAX_VALUE;
                // a single Long or Double switches the whole sum to Double, so sum(2, 0.5) is 2.5.
                return if (numbers.all { it is Int }) numbers.sumOf { it.toInt() } else numbers.sumOf { it.toDouble() }
            }
        }

        @JvmField
        val AVERAGE: ExpressionFunction2 = object : ExpressionFunction2("avg", 2) {
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? {
                // Same input rules as SUM, but the result is always a Double: avg(1, 2) is 1.5,
                // and with no numbers, as in avg(null, "a"), the result is 0.0 rather than a
                // division by zero.
                val values = if (first is Collection<*>) first.toList() else listOf(first, second)
                val numbers = values.filterIsInstance<Number>()
                return if (numbers.isEmpty()) 0.0 else numbers.sumOf { it.toDouble() } / numbers.size
            }
        }

        /** The length of a string or the size of a list, map or JSON array; 0 for null. */
        @JvmField
        val LENGTH: ExpressionFunction2 = object : ExpressionFunction2("length", 1) {
            // Any other type, numbers included, throws with the value's text as the message.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? = when (first) {
                null -> 0
                is String -> first.length
                is Collection<*> -> first.size
                is Map<*, *> -> first.size
                is org.json.JSONArray -> first.length()
                else -> throw IllegalArgumentException(first.toString())
            }
        }

        /** substring(text, start, end); an end past the text is cut to its length. */
        @JvmField
        val SUBSTRING: ExpressionFunction2 = object : ExpressionFunction2("substring", 3) {
            override fun callVarargs(context: EvalContext?, vararg args: Any?): Any? {
                // Null text returns null; a non-string text fails the cast.
                val text = args[0] as String? ?: return null
                // start is clamped to 0..length and end to start..length, so neither bound throws:
                // on "hello", (-2, 3) gives "hel" and (4, 2) gives "". A missing or null end runs
                // to the end of the text.
                val start = (args[1] as Number).toInt().coerceIn(0, text.length)
                val end = if (args.size > 2 && args[2] != null) (args[2] as Number).toInt().coerceIn(start, text.length) else text.length
                return text.substring(start, end)
            }
        }

        @JvmField
        val TRIM: ExpressionFunction2 = object : ExpressionFunction2("trim", 1) {
            // Null stays null, a non-string fails the cast, and leading and trailing whitespace is
            // removed.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? = (first as String?)?.trim()
        }

        /** The two values' texts joined; null joins as nothing. */
        @JvmField
        val CONCAT: ExpressionFunction2 = object : ExpressionFunction2("concat", 2) {
            // For example concat(null, 5) gives "5" and concat(1.0, true) gives "1.0true".
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? = (first?.toString() ?: "") + (second?.toString() ?: "")
        }

        /** 1 when the whole text matches the regular expression, else 0. */
        @JvmField
        val MATCHES: ExpressionFunction2 = object : ExpressionFunction2("matches", 2) {
            // Both values are turned into text first, so matches(123, "[0-9]+") is 1; a null on
            // either side gives 0, the pattern is compiled on every call, and an invalid pattern
            // throws PatternSyntaxException.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? =
                if (first != null && second != null && Regex(second.toString()).matches(first.toString())) 1 else 0
        }

        @JvmField
        val IS_NULL: ExpressionFunction2 = object : ExpressionFunction2("isNull", 1) {
            // Returns 1 only for null; 0, "" and false all give 0.
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? = if (first == null) 1 else 0
        }

        @JvmField
        val NOT_NULL: ExpressionFunction2 = object : ExpressionFunction2("notNull", 1) {
            override fun apply(context: EvalContext?, first: Any?, second: Any?): Any? = if (first != null) 1 else 0
        }
    }
}
