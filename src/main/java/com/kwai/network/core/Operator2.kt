/*
 * Defines the operator table of a small expression evaluator. Each Operator2 carries a symbol,
 * precedence, associativity code, argument count and flags, and apply computes a value from an
 * optional EvalContext and one or two operands. Arithmetic and Comparison hold the shared operand
 * handling, so subclasses supply only the Int/Double math or the mapping of a compare result to 1
 * or 0. The companion object holds one shared instance per operator. Logical, comparison, IN and
 * strict-equality results are Int 1 or 0, never Boolean.
 */
package com.kwai.network.core

import com.StringDecoder

import org.json.JSONException

/**
 * Precedence values below, highest first: 14 NOT and POWER, 13 MULTIPLY/DIVIDE/REMAINDER, 12
 * ADD/SUBTRACT, 10 ordering comparisons and IN, 9 equality, 8/7/6 the bit operators, 5 AND, 4 OR,
 * 3 IDENTITY, 2 ternary, 1 ASSIGN, 0 parens and FUNCTION_CALL, -1 comma and array tokens.
 * associativity is 2 for NOT, IDENTITY and ASSIGN, and 0 for paren, comma and array tokens. flags
 * is non-zero only on ASSIGN.
 */
abstract class Operator2(
    val symbol: String,
    val precedence: Int,
    val associativity: Int,
    val argumentCount: Int,
    val flags: Int,
) {
    /**
     * One-argument operators (NOT, IDENTITY) read only lhs and ignore rhs.
     */
    @Throws(JSONException::class)
    abstract fun apply(
        context: EvalContext?,
        lhs: Any?,
        rhs: Any?
    ): Any?

    override fun toString(): String =
        symbol

    abstract class Arithmetic(
        symbol: String,
        precedence: Int
    ) :
        Operator2(symbol, precedence, 1, 2, 0) {
        abstract fun applyInt(
            context: EvalContext?,
            lhs: Int,
            rhs: Int
        ): Int

        abstract fun applyDouble(
            context: EvalContext?,
            lhs: Double,
            rhs: Double
        ): Double

        /**
         * A null operand counts as 0, and any other non-Number throws ArithmeticException naming
         * the symbol and both operands. Two Ints stay on the Int path, where overflow wraps. Any
         * other number pair goes through applyDouble, so Long 3 plus Int 4 yields 7.0.
         */
        override fun apply(
            context: EvalContext?,
            lhs: Any?,
            rhs: Any?
        ): Any? {
            val left = lhs ?: 0
            val right = rhs ?: 0
            if (left !is Number || right !is Number) {
                throw ArithmeticException(
                    "${StringDecoder.decode(64544)}$symbol${StringDecoder.decode(64545)}$left${StringDecoder.decode(16512)}$right"
                )
            }
            if (left is Int && right is Int) return applyInt(context, left, right)
            return applyDouble(context, left.toDouble(), right.toDouble())
        }
    }

    abstract class Comparison(
        symbol: String,
        precedence: Int
    ) :
        Operator2(symbol, precedence, 1, 2, 0) {
        // Returns 1 for true and 0 for false.
        abstract fun toResult(
            comparison: Int,
            unordered: Boolean
        ): Any

        /**
         * Two Ints compare exactly, other number pairs as doubles, and two Strings lexically. When
         * one side is a String, a null other side sorts below it. For any other mixed pair only
         * the same reference counts as equal. Two nulls compare as 0, so EQUAL gives 1.
         */
        override fun apply(
            context: EvalContext?,
            lhs: Any?,
            rhs: Any?
        ): Any? {
            // -2 together with unordered = true marks operands that cannot be ordered.
            return when {
                lhs is Int && rhs is Int -> toResult(lhs.compareTo(rhs), false)
                lhs is Number && rhs is Number -> {
                    val a = lhs.toDouble()
                    val b = rhs.toDouble()
                    // NaN on either side sets unordered. Every subclass except NOT_EQUAL maps that
                    // to 0, whatever compareTo returned; NOT_EQUAL maps it to 1.
                    toResult(a.compareTo(b), a.isNaN() || b.isNaN())
                }

                lhs is String || rhs is String -> {
                    if (lhs == null) return toResult(-1, false)
                    if (rhs == null) return toResult(1, false)
                    if (lhs is String && rhs is String) return toResult(lhs.compareTo(rhs), false)
                    // Example: Int 1 against String "1" ends here unordered, so EQUAL gives 0 and
                    // NOT_EQUAL gives 1.
                    if (lhs === rhs) toResult(0, false) else toResult(-2, true)
                }

                else -> if (lhs === rhs) toResult(0, false) else toResult(-2, true)
            }
        }
    }

    companion object {
        val ADD: Operator2 = object : Arithmetic(StringDecoder.decode(2159), 12) {
            override fun applyInt(
                context: EvalContext?,
                lhs: Int,
                rhs: Int
            ): Int = lhs + rhs

            override fun applyDouble(
                context: EvalContext?,
                lhs: Double,
                rhs: Double
            ): Double = lhs + rhs

            // If either side is a String, a null partner is dropped and the other operand is
            // returned as is, so "a" with null gives "a". Otherwise both are joined via toString,
            // so "a" with 1 gives "a1". Without a String, null goes to the arithmetic path as 0.
            override fun apply(
                context: EvalContext?,
                lhs: Any?,
                rhs: Any?
            ): Any? {
                if (lhs is String || rhs is String) {
                    return if (lhs == null) {
                        rhs
                    } else if (rhs == null) {
                        lhs
                    } else {
                        lhs.toString() + rhs.toString()
                    }
                }
                return super.apply(context, lhs, rhs)
            }
        }

        val SUBTRACT: Operator2 = object : Arithmetic(StringDecoder.decode(1185), 12) {
            override fun applyInt(
                context: EvalContext?,
                lhs: Int,
                rhs: Int
            ): Int = lhs - rhs

            override fun applyDouble(
                context: EvalContext?,
                lhs: Double,
                rhs: Double
            ): Double = lhs - rhs
        }

        val MULTIPLY: Operator2 = object : Arithmetic(StringDecoder.decode(465), 13) {
            override fun applyInt(
                context: EvalContext?,
                lhs: Int,
                rhs: Int
            ): Int = lhs * rhs

            override fun applyDouble(
                context: EvalContext?,
                lhs: Double,
                rhs: Double
            ): Double = lhs * rhs
        }

        /**
         * Int operands use integer division, so 7 and 2 give 3, and a zero divisor throws
         * ArithmeticException. With a Double operand, 7 and 2.0 give 3.5, and a zero divisor gives
         * infinity or NaN.
         */
        val DIVIDE: Operator2 = object : Arithmetic(StringDecoder.decode(1152), 13) {
            override fun applyInt(
                context: EvalContext?,
                lhs: Int,
                rhs: Int
            ): Int = lhs / rhs

            override fun applyDouble(
                context: EvalContext?,
                lhs: Double,
                rhs: Double
            ): Double = lhs / rhs
        }

        /**
         * Int remainder keeps the sign of the left operand: -7 and 3 give -1.
         */
        val REMAINDER: Operator2 = object : Arithmetic(StringDecoder.decode(588), 13) {
            override fun applyInt(
                context: EvalContext?,
                lhs: Int,
                rhs: Int
            ): Int = lhs % rhs

            override fun applyDouble(
                context: EvalContext?,
                lhs: Double,
                rhs: Double
            ): Double = lhs % rhs
        }

        /**
         * Example: 2 against 3.5 takes the Number branch, compare gives -1, so the result is 1.
         */
        val LESS_THAN: Operator2 = object : Comparison(StringDecoder.decode(1137), 10) {
            override fun toResult(
                comparison: Int,
                unordered: Boolean
            ): Any = if (unordered || comparison >= 0) 0 else 1
        }

        val LESS_EQUAL: Operator2 = object : Comparison(StringDecoder.decode(14519), 10) {
            override fun toResult(
                comparison: Int,
                unordered: Boolean
            ): Any = if (unordered || comparison > 0) 0 else 1
        }

        val GREATER_THAN: Operator2 = object : Comparison(StringDecoder.decode(1138), 10) {
            override fun toResult(
                comparison: Int,
                unordered: Boolean
            ): Any = if (unordered || comparison <= 0) 0 else 1
        }

        val GREATER_EQUAL: Operator2 = object : Comparison(StringDecoder.decode(14517), 10) {
            override fun toResult(
                comparison: Int,
                unordered: Boolean
            ): Any = if (unordered || comparison < 0) 0 else 1
        }

        val EQUAL: Operator2 = object : Comparison(StringDecoder.decode(14518), 9) {
            override fun toResult(
                comparison: Int,
                unordered: Boolean
            ): Any = if (unordered || comparison != 0) 0 else 1
        }

        val NOT_EQUAL: Operator2 = object : Comparison(StringDecoder.decode(14520), 9) {
            override fun toResult(
                comparison: Int,
                unordered: Boolean
            ): Any = if (unordered || comparison != 0) 1 else 0
        }

        /**
         * Each operand is reduced to a truth value: a non-zero number, a non-empty String, a
         * Boolean as is, null as false, and any other object as true. A false left side returns 0
         * without testing rhs. "x" with 0.0 gives 0, and NaN counts as true.
         */
        val AND: Operator2 = object : Operator2(StringDecoder.decode(27207), 5, 1, 2, 0) {
            override fun apply(
                context: EvalContext?,
                lhs: Any?,
                rhs: Any?
            ): Any = when (lhs) {
                is Int -> lhs != 0
                is Number -> lhs.toDouble() != 0.0
                is String -> lhs.isNotEmpty()
                is Boolean -> lhs
                null -> false
                else -> true
            }.let { left ->
                if (!left) return@let 0
                val right = when (rhs) {
                    is Int -> rhs != 0
                    is Number -> rhs.toDouble() != 0.0
                    is String -> rhs.isNotEmpty()
                    is Boolean -> rhs
                    null -> false
                    else -> true
                }
                if (right) 1 else 0
            }
        }

        /**
         * Uses the same truth test as AND. A true left side returns 1 at once; otherwise the
         * result is rhs's truth as 1 or 0, so null with "a" gives 1.
         */
        val OR: Operator2 = object : Operator2(StringDecoder.decode(24034), 4, 1, 2, 0) {
            override fun apply(
                context: EvalContext?,
                lhs: Any?,
                rhs: Any?
            ): Any = when (lhs) {
                is Int -> lhs != 0
                is Number -> lhs.toDouble() != 0.0
                is String -> lhs.isNotEmpty()
                is Boolean -> lhs
                null -> false
                else -> true
            }.let { left ->
                if (left) return@let 1
                val right = when (rhs) {
                    is Int -> rhs != 0
                    is Number -> rhs.toDouble() != 0.0
                    is String -> rhs.isNotEmpty()
                    is Boolean -> rhs
                    null -> false
                    else -> true
                }
                if (right) 1 else 0
            }
        }

        /**
         * Unary: tests only lhs with the same truth rule and returns 1 for a false value, so an
         * empty String or 0 gives 1.
         */
        val NOT: Operator2 = object : Operator2(StringDecoder.decode(469), 14, 2, 1, 0) {
            override fun apply(
                context: EvalContext?,
                lhs: Any?,
                rhs: Any?
            ): Any = if (when (lhs) {
                    is Int -> lhs != 0
                    is Number -> lhs.toDouble() != 0.0
                    is String -> lhs.isNotEmpty()
                    is Boolean -> lhs
                    null -> false
                    else -> true
                }
            ) 0 else 1
        }

        val IDENTITY: Operator2 = object : Operator2(StringDecoder.decode(532), 3, 2, 1, 0) {
            override fun apply(
                context: EvalContext?,
                lhs: Any?,
                rhs: Any?
            ): Any? = lhs
        }

        /**
         * Applying this entry throws, as do the paren, call, comma and array entries below; they
         * only supply a symbol, precedence and argument count.
         */
        val PLACEHOLDER_TERNARY: Operator2 = object : Operator2(StringDecoder.decode(1126), 2, 1, 3, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                throw IllegalStateException(StringDecoder.decode(64546))
        }

        /**
         * lhs must be a NamedAccessor, otherwise IllegalArgumentException is thrown. rhs is stored
         * through write with the same context and then returned, so an assignment evaluates to the
         * assigned value.
         */
        val ASSIGN: Operator2 = object :
            Operator2(StringDecoder.decode(1124), 1, 2, 2, 4) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any? {
                val variableName = lhs as? NamedAccessor
                    ?: throw IllegalArgumentException(StringDecoder.decode(64547))
                variableName.write(context, rhs)
                return rhs
            }
        }

        val LEFT_PAREN: Operator2 = object : Operator2(StringDecoder.decode(585), 0, 0, 0, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                throw IllegalStateException(StringDecoder.decode(64546))
        }

        val RIGHT_PAREN: Operator2 = object : Operator2(StringDecoder.decode(323), 0, 0, 0, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                throw IllegalStateException(StringDecoder.decode(64546))
        }

        val FUNCTION_CALL: Operator2 = object : Operator2(StringDecoder.decode(587), 0, 1, 0, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                throw IllegalStateException(StringDecoder.decode(64546))
        }

        val COMMA_SEPARATOR: Operator2 = object : Operator2(StringDecoder.decode(1139), -1, 0, 0, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                throw IllegalStateException(StringDecoder.decode(64546))
        }

        val ARRAY_START: Operator2 = object : Operator2(StringDecoder.decode(1140), -1, 0, 0, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                throw IllegalStateException(StringDecoder.decode(64546))
        }

        val ARRAY_END: Operator2 = object : Operator2(StringDecoder.decode(447), -1, 0, 0, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                throw IllegalStateException(StringDecoder.decode(64546))
        }
        /** Equal only when both operands are of one type and equal: 1 === 1.0 is 0. */
        val STRICT_EQUAL: Operator2 = object : Operator2("===", 9, 1, 2, 0) {
            // rhs!! cannot fail here, because rhs equals a non-null lhs; two nulls give 1.
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                if (lhs == rhs && (lhs == null || lhs.javaClass == rhs!!.javaClass)) 1 else 0
        }

        val STRICT_NOT_EQUAL: Operator2 = object : Operator2("!==", 9, 1, 2, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                if (STRICT_EQUAL.apply(context, lhs, rhs) == 1) 0 else 1
        }

        /** 1 when the left operand is an element of the right list, a key of the right map or a part of the right string. */
        val IN: Operator2 = object : Operator2("in", 10, 1, 2, 0) {
            // A JSONObject matches only String keys. A String matches any non-null left operand by
            // its toString, so 1 in "a1" gives 1. A null, numeric or other right operand gives 0.
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any = when (rhs) {
                is Collection<*> -> if (rhs.contains(lhs)) 1 else 0
                is Map<*, *> -> if (rhs.containsKey(lhs)) 1 else 0
                is org.json.JSONObject -> if (lhs is String && rhs.has(lhs)) 1 else 0
                is String -> if (lhs != null && rhs.contains(lhs.toString())) 1 else 0
                else -> 0
            }
        }

        /**
         * Int operands go through Math.pow and are truncated toward zero, so 2 and -1 give 0 and 2
         * and 3 give 8. Results beyond Int range clamp to its bounds by Kotlin's Double-to-Int
         * conversion.
         */
        val POWER: Operator2 = object : Arithmetic("**", 14) {
            override fun applyInt(context: EvalContext?, lhs: Int, rhs: Int): Int =
                Math.pow(lhs.toDouble(), rhs.toDouble()).toInt()

            override fun applyDouble(context: EvalContext?, lhs: Double, rhs: Double): Double = Math.pow(lhs, rhs)
        }

        /**
         * Both operands are cast to Number and truncated to Int before the bitwise step, so 5.7
         * and 3 give 1, and a null or non-number operand makes the cast throw. BIT_XOR and BIT_OR
         * work the same way.
         */
        val BIT_AND: Operator2 = object : Operator2("&", 8, 1, 2, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                (lhs as Number).toInt() and (rhs as Number).toInt()
        }

        val BIT_XOR: Operator2 = object : Operator2("^", 7, 1, 2, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                (lhs as Number).toInt() xor (rhs as Number).toInt()
        }

        val BIT_OR: Operator2 = object : Operator2("|", 6, 1, 2, 0) {
            override fun apply(context: EvalContext?, lhs: Any?, rhs: Any?): Any =
                (lhs as Number).toInt() or (rhs as Number).toInt()
        }
    }
}
