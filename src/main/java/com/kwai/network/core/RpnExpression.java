/*
 * Evaluates a token list in reverse Polish order against a command context. Operands are pushed
 * onto an array stack, and each operator pops as many operands as its resultType gives. Named
 * options are resolved to their values before use, and the operator's result is pushed back.
 * Operators with three or more operands are either the conditional choice or an RpnFunction that
 * receives an argument array. Exactly one value must remain at the end; a named option left there
 * is evaluated too.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;

public class RpnExpression implements RpnEvaluable {
    public Object[] tokens;
    public final String expression;

    public RpnExpression(ArrayList<Object> tokenArrayList, String expression) {
        // The source expression is kept only so error messages can quote it.
        this.tokens = tokenArrayList.toArray(new Object[tokenArrayList.size()]);
        this.expression = expression;
    }

    @Override
    public Object evaluate(CommandContext commandContext, Object event) {
        final Object[] items = tokens;
        // Each token pushes at most one value, so the stack can never need more slots than there
        // are tokens.
        final Object[] stack = new Object[items.length];
        int size = 0;

        for (final Object item : items) {
            if (item instanceof Operator) {
                final Operator operator = ((Operator) item);
                // Number of operands the operation will consume.
                final int consumes = operator.resultType;

                // Too few operands throws, with the operator and the source expression in the
                // message.
                if (size < consumes) {
                    throw new IllegalArgumentException(StringDecoder.decode(64588) + operator + StringDecoder.decode(461) + expression);
                }

                Object result;
                Object second = null;
                // An operator that takes no operands gets null for both inputs and pushes whatever
                // apply returns.
                if (consumes == 0) {
                    result = null;
                } else {
                    if (consumes == 1) {
                        result = stack[--size];
                    } else if (consumes == 2) {
                        second = stack[--size];
                        result = stack[--size];
                    } else {
                        // Handled as a three-way choice with the condition deepest on the stack.
                        // Example: tokens x, 5, 7 then the operator give 5 when x is truthy and 7
                        // otherwise. All three are resolved before choosing, and the result
                        // overwrites the condition's slot, so the net change is three popped and
                        // one pushed.
                        if (operator == Operator.UNSUPPORTED_BINARY) {
                            result = stack[size - 1];
                            result = result instanceof NamedOption ? ((NamedOption) result).evaluate(commandContext, ((NamedOption) result).name) : result;
                            second = stack[size - 2];
                            second = second instanceof NamedOption ? ((NamedOption) second).evaluate(commandContext, ((NamedOption) second).name) : second;
                            Object condition = stack[size - 3];
                            condition = condition instanceof NamedOption ? ((NamedOption) condition).evaluate(commandContext, ((NamedOption) condition).name) : condition;
                            // condition ? second : result
                            result = ValueHelper.isTruthy(condition) ? second : result;
                            stack[size - 3] = result;
                            size -= 2;
                            continue;
                        }

                        if (!(operator instanceof RpnFunction)) {
                            throw new IllegalArgumentException(StringDecoder.decode(64587) + operator + StringDecoder.decode(18) + expression);
                        }

                        // Arguments are popped from the top and filled backwards, so args keeps
                        // source order with the first pushed operand in args[0]. With flag 4, only
                        // args[0] is passed as the raw named option.
                        final Object[] args = new Object[consumes];
                        for (int i = consumes; i > 0; ) {
                            i--;
                            result = stack[--size];
                            // With flag 4 set, the first argument is passed on unevaluated.
                            boolean missFlag = ((operator.flags & 4) != 0);
                            result = ((i <= 0) && missFlag) || !(result instanceof NamedOption)
                                    ? result : ((NamedOption) result).evaluate(commandContext, ((NamedOption) result).name);
                            args[i] = result;
                        }
                        result = ((RpnFunction) operator).evaluateArgs(commandContext, args);
                        stack[size++] = result;
                        continue;
                    }

                    // For one- or two-operand operators, flag 4 leaves the first operand
                    // unevaluated, while the second is always resolved; a unary operator's second
                    // operand stays null.
                    if ((operator.flags & 4) == 0) {
                        result = result instanceof NamedOption ? ((NamedOption) result).evaluate(commandContext, ((NamedOption) result).name) : result;
                    }
                    second = second instanceof NamedOption ? ((NamedOption) second).evaluate(commandContext, ((NamedOption) second).name) : second;
                }

                result = operator.apply(commandContext, result, second);
                stack[size++] = result;
            } else {
                stack[size++] = item;
            }
        }

        // Leftover or missing values mean the token list is ill-formed; for example, two operands
        // with no operator leave two entries.
        if (size != 1) {
            throw new IllegalArgumentException(StringDecoder.decode(64589) + expression);
        }

        Object result = stack[0];
        if (result instanceof NamedOption) {
            return ((NamedOption) result).evaluate(commandContext, ((NamedOption) result).name);
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints only the tokens, not the source expression.
        return Arrays.toString(tokens);
    }
}
