/*
 * Turns a token stream into a list of expressions in reverse Polish order with an operator-stack
 * (shunting-yard) pass, then evaluates them in sequence. parse reads from the source's current
 * position until the stream ends or a block-closing delimiter is consumed; each statement becomes
 * one RpnExpression, and a nested block becomes a child ExpressionParser used as an operand.
 * evaluate runs the stored expressions in order and stops early when one yields a ValueWrapper.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import support.strings.BuilderFactory;
import support.strings.MessageFormatter;

public class ExpressionParser implements RpnEvaluable {
    public final List<RpnExpression> items;

    /**
     * The text argument is not stored; only the expression list is kept.
     */
    public ExpressionParser(List<RpnExpression> list, String str) {
        this.items = list;
    }

    public static ExpressionParser parse(Source2 source, String name) {
        int start = source.position;
        ArrayList<RpnExpression> expressions = new ArrayList<>();
        while (true) {
            Object token = source.nextToken();
            // Null ends the stream and UNSUPPORTED_DELIMITER_ALT closes the block; either ends the
            // list, and the delimiter is consumed.
            if (token == null || token == Operator.UNSUPPORTED_DELIMITER_ALT) {
                break;
            }
            // A statement separator with nothing before it produces no expression.
            if (token == Operator.UNSUPPORTED_DELIMITER_LAST) {
                continue;
            }
            // Any other token starts a statement, so it is pushed back for the inner loop to read.
            source.unread();
            String suffix = StringDecoder.decode(824);
            // The label only feeds error messages; it joins the given name, or a default prefix,
            // with the statement's index.
            String label = (name != null && name.length() > 0 ? BuilderFactory.create(name, StringDecoder.decode(30867))
                    : new StringBuilder(StringDecoder.decode(30868))).append(expressions.size()).append(suffix).toString();
            ArrayList<Object> output = new ArrayList<>();
            Stack stack = new Stack();
            int expressionStart = source.position;
            // Operands go straight to the output; operators wait on the stack until precedence lets them out.
            while (true) {
                Object item = source.nextToken();
                if (item == null) {
                    break;
                }
                // Numbers, strings and NamedOption tokens are operands and fall through to the
                // output; anything else that isn't an Operator is rejected.
                if (!(item instanceof Number) && !(item instanceof String) && !(item instanceof NamedOption)) {
                    if (!(item instanceof Operator)) {
                        throw new IllegalArgumentException(MessageFormatter.concat(new StringBuilder(StringDecoder.decode(30871)).append(item)
                                .append(StringDecoder.decode(461)).append(source).append(StringDecoder.decode(1838)), label, StringDecoder.decode(323)));
                    }
                    Operator operator = (Operator) item;
                    // Operators with flag bit 1 wait on the stack until the closing bracket after
                    // their arguments moves them to the output.
                    if ((operator.flags & 1) != 0) {
                        stack.push(operator);
                        continue;
                    }
                    // Argument separator: flushes operators down to the open bracket but leaves
                    // the bracket in place; with no open bracket below it, this is an error.
                    if (operator == Operator.UNSUPPORTED_UNARY) {
                        while (!stack.empty() && stack.peek() != Operator.UNSUPPORTED_PLAIN) {
                            output.add(stack.pop());
                        }
                        if (stack.empty()) {
                            throw new IllegalArgumentException(StringDecoder.decode(30870) + source + StringDecoder.decode(1838) + label + StringDecoder.decode(323));
                        }
                        continue;
                    }
                    // Open bracket: a stack marker that later flushes stop at.
                    if (operator == Operator.UNSUPPORTED_PLAIN) {
                        stack.push(operator);
                        continue;
                    }
                    // Closing bracket: flush to the matching open bracket, drop it, and if a
                    // flag-1 operator lies under it, move that operator to the output.
                    if (operator == Operator.UNSUPPORTED_PLAIN_ALT) {
                        while (!stack.empty() && stack.peek() != Operator.UNSUPPORTED_PLAIN) {
                            output.add(stack.pop());
                        }
                        if (stack.empty()) {
                            throw new IllegalArgumentException(StringDecoder.decode(30869) + source + StringDecoder.decode(1838) + label + StringDecoder.decode(323));
                        }
                        stack.pop();
                        if (stack.empty() || (((Operator) stack.peek()).flags & 1) == 0) {
                            continue;
                        }
                        item = stack.pop();
                    } else {
                        // A statement separator ends this expression and is consumed.
                        if (item == Operator.UNSUPPORTED_DELIMITER_LAST) {
                            break;
                        }
                        // Pushed back so the outer loop reads it and ends the block.
                        if (item == Operator.UNSUPPORTED_DELIMITER_ALT) {
                            source.unread();
                            break;
                        }
                        if (item != Operator.UNSUPPORTED_DELIMITER) {
                            // Operators with result type 0 go straight to the output without
                            // touching the stack.
                            if (operator.resultType == 0) {
                                output.add(operator);
                                continue;
                            }
                            // Before pushing, a unary operator pops entries of greater or equal
                            // precedence, a binary one only strictly greater ones, and other
                            // arities pop nothing: with top precedence 5, an incoming binary of 5
                            // stacks on top, while a unary of 5 pops it first.
                            while (!stack.empty()) {
                                Operator top = (Operator) stack.peek();
                                int argCount = operator.argCount;
                                if ((argCount != 1 || operator.precedence > top.precedence) && (argCount != 2 || operator.precedence >= top.precedence)) {
                                    break;
                                }
                                output.add(stack.pop());
                            }
                            stack.push(operator);
                            continue;
                        }
                        // Opens a nested block; the recursive call consumes tokens through its
                        // closing delimiter, and its parser goes to the output as one operand.
                        item = parse(source, StringDecoder.decode(7229));
                    }
                }
                output.add(item);
            }
            // Leftover operators are flushed; an unclosed open bracket or a zero-argument operator
            // still on the stack is an error.
            while (!stack.empty()) {
                Operator operator = (Operator) stack.pop();
                if (operator == Operator.UNSUPPORTED_PLAIN) {
                    throw new IllegalArgumentException(StringDecoder.decode(30869) + source + StringDecoder.decode(1838) + label + StringDecoder.decode(323));
                }
                if (operator.argCount == 0) {
                    throw new IllegalArgumentException(StringDecoder.decode(30872) + source + StringDecoder.decode(1838) + label + StringDecoder.decode(323));
                }
                output.add(operator);
            }
            RpnExpression expression;
            // A statement with no output, such as a bare pair of brackets, is dropped instead of
            // stored.
            if (output.isEmpty()) {
                expression = null;
            } else {
                // The stored text spans from the statement's first token to the reader's current
                // position, trimmed.
                expression = new RpnExpression(output, source.text.substring(expressionStart, source.position).trim());
            }
            if (expression != null) {
                expressions.add(expression);
            }
        }
        return new ExpressionParser(expressions, source.text.substring(start, source.position));
    }

    @Override
    public Object evaluate(CommandContext commandContext, Object obj) {
        Object result = null;
        for (RpnExpression rpnExpression : this.items) {
            result = rpnExpression.evaluate(commandContext, rpnExpression);
            if (result instanceof ValueWrapper) {
                return ((ValueWrapper) result).value;
            }
        }
        return result;
    }
}
