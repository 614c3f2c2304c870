/*
 * Handles the ')' token in a chain of expression handlers, passing any other character to the next
 * handler. On ')', it pops nodes from the output deque back to the matching open-paren marker, or
 * back to a function-call node not yet marked cacheable. It then builds those nodes into one
 * grouped node, or splits them at comma markers into function arguments. The result is pushed
 * back, so the deque keeps the partial tree as parsing moves left to right.
 */
package com.bytedance.adsdk.nb.feh.hkl.token;

import com.bytedance.adsdk.formula.expression.parser.HandlerChain;

import java.util.LinkedList;

/**
 * 闭括号处理
 */

public class CloseParenHandler extends TokenHandler {

    @Override
    public int parse(String expr, int start, java.util.Deque<com.bytedance.adsdk.formula.engine.ast.Node> output, HandlerChain chain) {
        char c = charAt(start, expr);
        if (')' != c) {
            return chain.parse(expr, start, output);
        } else {
            LinkedList<com.bytedance.adsdk.formula.engine.ast.Node> buffer = new LinkedList<>();
            // 将闭括号前的元素取出
            com.bytedance.adsdk.formula.engine.ast.Node n = null;
            // pollFirst takes from the same end that push adds to, so the newest node comes out
            // first, and addFirst restores left-to-right order. A FUNCTION node already marked
            // cacheable was closed earlier, so it is collected as an ordinary operand instead of
            // stopping the scan.
            while ((n = output.pollFirst()) != null
                    && (n.type() != com.bytedance.adsdk.formula.expression.type.ActionState.OPEN_PAREN && !(n instanceof com.bytedance.adsdk.formula.node.FunctionCallNode && n.type() == com.bytedance.adsdk.formula.engine.syntax.FunctionNodeType.FUNCTION && !((com.bytedance.adsdk.formula.node.FunctionCallNode) n).isCacheable()))) {
                buffer.addFirst(n);
            }

            // 如果 n 为null，说明没有匹配的开括号
            if (n == null) {
                // Running out of nodes means no '(' or open function call matches this ')'; the
                // message is the expression text before it.
                throw new IllegalArgumentException(expr.substring(0, start));
            }

            if (n.type() == com.bytedance.adsdk.formula.engine.syntax.FunctionNodeType.FUNCTION) {
                // 如果匹配的n是函数调用，则将缓冲区中的内容构造为函数调用的参数
                com.bytedance.adsdk.formula.node.FunctionCallNode fn = (com.bytedance.adsdk.formula.node.FunctionCallNode) n;
                LinkedList result = new LinkedList<>();
                // 整理参数
                LinkedList<com.bytedance.adsdk.formula.engine.ast.Node> buf = new LinkedList<>();
                // For f(a+1,b) the buffer holds a, +, 1, COMMA, b, so a, +, 1 are built into one
                // argument at the comma and b is left in buf.
                for (com.bytedance.adsdk.formula.engine.ast.Node ele : buffer) {
                    if (ele.type() == com.bytedance.adsdk.formula.expression.type.ActionState.COMMA) {
                        // 遇到分隔符，将前面的组成一个节点（可能是表达式树）
                        result.add(com.bytedance.adsdk.formula.expression.util.NodeBuilder.build(buf, expr, start));
                        // 清空buf，准备下一个参数
                        buf.clear();
                    } else {
                        buf.addLast(ele);
                    }
                }

                // 处理最后一个参数
                if (!buf.isEmpty()) {
                    // An empty buf here, as for f(), adds no final argument.
                    result.add(com.bytedance.adsdk.formula.expression.util.NodeBuilder.build(buf, expr, start));
                }

                fn.setArguments((com.bytedance.adsdk.formula.engine.ast.Node[]) result.toArray(new com.bytedance.adsdk.formula.engine.ast.Node[result.size()]));
                // Marking the call cacheable closes it, so a later ')' scanning back treats it as
                // an operand and does not stop at it.
                fn.setCacheable(true);
                output.push(fn);
            } else {
                // This is a plain parenthesised group: the open-paren marker is dropped and the
                // inner nodes become one node.
                output.push(com.bytedance.adsdk.formula.expression.util.NodeBuilder.build(buffer, expr, start));
            }

            // Only the ')' character is consumed.
            return start + 1;
        }
    }
}
