/*
 * Node for a named function call. evaluate computes each argument node in order, then looks up a
 * handler by name through DynamicFactory.getDynamicParams. It invokes that handler with the
 * JSONObject stored under a fixed SigL360 key in the data-context map, plus the argument values.
 * toExpression renders the name and then the arguments between SigL360 delimiter strings.
 */
package com.bytedance.adsdk.formula.node;

import com.SigL360;
import com.bytedance.adsdk.formula.DynamicFactory;
import com.bytedance.adsdk.formula.engine.ast.Node;
import com.bytedance.adsdk.nb.feh.call.FunctionCall;
import com.bytedance.adsdk.formula.engine.syntax.FunctionNodeType;
import com.bytedance.adsdk.formula.engine.syntax.NodeType;

import java.util.Map;

import org.json.JSONObject;

public class FunctionCallNode implements Node {
    private String functionName;
    /**
     * Set through setArguments before evaluation; a null array makes evaluate throw
     * NullPointerException, while toExpression accepts null or empty.
     */
    private Node[] arguments;
    private FunctionCall executor;
    private boolean cacheable;

    @Override
    public NodeType type() {
        return FunctionNodeType.FUNCTION;
    }

    public FunctionCallNode(String functionName) {
        this.functionName = functionName;
    }

    @Override
    public Object evaluate(final Map<String, JSONObject> dataContexts) {
        // A fresh FunctionCall carrying the name and the argument values replaces executor on
        // every evaluation.
        executor = new FunctionCall();
        executor.setName(functionName);
        Object[] argObjs = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            Node argNode = arguments[i];
            // A null argument slot leaves null at the same position, so the handler still receives
            // arguments.length values.
            if (argNode != null) {
                argObjs[i] = argNode.evaluate(dataContexts);
            }
        }
        executor.setArgs(argObjs);
        return DynamicFactory.getDynamicParams(functionName).invoke(dataContexts.get(SigL360.d(8371)), argObjs);
    }

    @Override
    public String toExpression() {
        StringBuilder builder = new StringBuilder();
        builder.append(functionName).append(SigL360.d(585));
        if (arguments != null && arguments.length > 0) {
            for (int i = 0; i < arguments.length; i++) {
                // Arguments are joined by the same separator; none follows the last one.
                builder.append(arguments[i].toExpression());
                if (i < arguments.length - 1) {
                    builder.append(SigL360.d(587));
                }
            }
        }
        builder.append(SigL360.d(323));
        return builder.toString();
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setArguments(Node[] arguments) {
        this.arguments = arguments;
    }
}
