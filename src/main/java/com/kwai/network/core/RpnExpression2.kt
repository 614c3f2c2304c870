/*
 * Turns a JsonTokenizer token stream into expressions in reverse Polish order using the
 * shunting-yard method, and evaluates them in sequence. parse fills an output list and an operator
 * stack per expression and wraps each non-empty output in a JsonLogicEvaluator. A comma triggers a
 * nested parse whose result becomes one output item. The tokenizer's position and rewind decide
 * where each expression starts and stops.
 */
package com.kwai.network.core

import com.StringDecoder
import strings.builders.BuilderCloser
import strings.builders.PairBuilder
import java.util.Stack

class RpnExpression2(
    val rpnList: List<JsonLogicEvaluator>,
    src: String,
) :
    Callable2 {

    companion object Parser {
        fun parse(tokenizer: JsonTokenizer, logPrefix: String?): RpnExpression2 {
            // The returned source text runs from here to where parsing stops.
            val invalidStart = tokenizer.pos
            val operations = arrayListOf<JsonLogicEvaluator>()

            // Each pass yields at most one evaluator. A null token or an array start ends the
            // whole parse, and an array end here is skipped.
            loop@ while (true) {
                val token = tokenizer.nextValue()
                when {
                    token == null -> break@loop
                    token === Operator2.ARRAY_START -> break@loop
                    token === Operator2.ARRAY_END -> continue@loop
                }

                // Puts the token back so the inner loop reads it as this expression's first token.
                tokenizer.rewind()
                // Messages carry the caller's prefix or a default, plus the expression's index,
                // e.g. 2 for the third.
                var errorPrefix = (if (logPrefix.isNullOrEmpty()) {
                    StringBuilder(StringDecoder.decode(30868))
                } else {
                    PairBuilder.start(logPrefix, StringDecoder.decode(30867))
                }).append(operations.size).append(StringDecoder.decode(824)).toString()


                val result = ArrayList<Any?>()
                val stack = Stack<Any?>()
                // Taken after the rewind, so the evaluator's text includes the first token.
                val errorStart = tokenizer.pos

                tokens@ while (true) {
                    val nextToken = tokenizer.nextValue()
                    when {
                        nextToken == null -> break@tokens
                        nextToken is Number || nextToken is String || nextToken is NamedAccessor -> {
                            result.add(nextToken)
                        }
                        nextToken is Operator2 -> {
                            when {
                                (nextToken.flags and 1) != 0 -> {
                                    stack.push(nextToken)
                                }
                                // Flushes operators down to the nearest open parenthesis, which
                                // stays on the stack; an empty stack throws.
                                nextToken === Operator2.FUNCTION_CALL -> {
                                    while (true) {
                                        if (stack.empty()) throw IllegalArgumentException(
                                            StringBuilder(StringDecoder.decode(30870))
                                                .append(tokenizer)
                                                .append(StringDecoder.decode(1838))
                                                .append(errorPrefix)
                                                .append(')')
                                                .toString()
                                        )
                                        val peek = stack.peek() as Operator2
                                        if (peek === Operator2.LEFT_PAREN) break
                                        result.add(stack.pop())
                                    }
                                }
                                nextToken === Operator2.LEFT_PAREN -> {
                                    stack.push(nextToken)
                                }
                                // Pops to the matching open parenthesis, throwing if there is
                                // none, then discards it. A flagged operator just below is emitted
                                // after its arguments, so such an operator followed by ( x )
                                // outputs x, then the operator.
                                nextToken === Operator2.RIGHT_PAREN -> {
                                    while (true) {
                                        if (stack.empty()) throw IllegalArgumentException(
                                            StringBuilder(StringDecoder.decode(30869))
                                                .append(tokenizer)
                                                .append(StringDecoder.decode(1838))
                                                .append(errorPrefix)
                                                .append(')')
                                                .toString()
                                        )
                                        val peek = stack.peek()
                                        if (peek === Operator2.LEFT_PAREN) break
                                        result.add(stack.pop())
                                    }
                                    stack.pop() // remove the paren
                                    if (!stack.empty()) {
                                        val peek = stack.peek()
                                        if (((peek as Operator2).flags and 1) != 0) {
                                            result.add(stack.pop())
                                        }
                                    }
                                }
                                // Closes only this expression; the outer loop starts the next.
                                nextToken === Operator2.ARRAY_END -> break@tokens
                                nextToken === Operator2.ARRAY_START -> {
                                    // Leaves the array start for the outer loop, which reads it
                                    // and ends the whole parse.
                                    tokenizer.rewind()
                                    break@tokens
                                }
                                nextToken === Operator2.COMMA_SEPARATOR -> {
                                    // The nested call reads until the tokenizer returns null or
                                    // meets an array start, and its RpnExpression2 is added as one
                                    // item.
                                    result += Parser.parse(tokenizer, StringDecoder.decode(7229))
                                }
                                // An operator taking no arguments is output like a value.
                                nextToken.argumentCount == 0 -> {
                                    result.add(nextToken)
                                }
                                else -> {
                                    // Associativity 1 pops while the top's precedence is at least
                                    // the new one's, 2 pops only strictly higher, and other values
                                    // pop nothing. For 1 A 2 B 3, where B outranks A and both use
                                    // 1, B is pushed over A and the output is 1 2 3 B A.
                                    pops@ while (!stack.empty()) {
                                        val peek = stack.peek() as Operator2
                                        when (nextToken.associativity) {
                                            1 -> if (nextToken.precedence > peek.precedence) break@pops
                                            2 -> if (nextToken.precedence >= peek.precedence) break@pops
                                            else -> break@pops
                                        }
                                        result.add(stack.pop())
                                    }
                                    stack.push(nextToken)
                                }
                            }
                        }
                        else -> throw IllegalArgumentException(
                            BuilderCloser.finish(
                                StringBuilder(StringDecoder.decode(30871))
                                    .append(nextToken)
                                    .append(StringDecoder.decode(461))
                                    .append(tokenizer)
                                    .append(StringDecoder.decode(1838)),
                                errorPrefix,
                                ')'
                            )
                        )
                    }
                }
                // An unclosed open parenthesis or a leftover operator with associativity 0 throws.
                while (!stack.empty()) {
                    val popped = stack.pop() as Operator2
                    if (popped === Operator2.LEFT_PAREN) throw IllegalArgumentException(
                        StringBuilder(StringDecoder.decode(30869))
                            .append(tokenizer)
                            .append(StringDecoder.decode(1838))
                            .append(errorPrefix)
                            .append(')')
                            .toString()
                    )
                    if (popped.associativity == 0) throw IllegalArgumentException(
                        StringBuilder(StringDecoder.decode(30872))
                            .append(tokenizer)
                            .append(StringDecoder.decode(1838))
                            .append(errorPrefix)
                            .append(')')
                            .toString()
                    )
                    result.add(popped)
                }

                // An empty output, as from ( ), adds no evaluator. The text is trimmed of spaces
                // and control characters, and source must be non-null.
                val operation = if (result.isNotEmpty()) {
                    JsonLogicEvaluator(
                        result as ArrayList<Any>, tokenizer.source!!.substring(errorStart, tokenizer.pos).trim { it <= ' ' }
                    )
                } else null
                if (operation != null) {
                    operations += operation
                }
            }

            return RpnExpression2(
                operations, tokenizer.source!!.substring(invalidStart, tokenizer.pos)
            )
        }
    }

    /**
     * Each evaluator gets the same vars and itself as primaryArgument; this method's
     * primaryArgument is ignored. Only the last result is returned, and an empty list returns
     * null.
     */
    override fun evaluate(vars: EvalContext?, primaryArgument: Any?): Any? {
        var result: Any? = null
        for (item in rpnList) {
            result = item.evaluate(vars, item) // Pass the current item as the second argument
        }
        return result
    }
}
