package com.mbridge.msdk.config.component.common.express.node;

import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.ArrayList;
import java.util.List;

/** A bracketed group: the values of its elements, in order. */
public class ArrayNode extends ExpressNode {
    private final List<ExpressNode> elements;

    public ArrayNode(List<ExpressNode> elements) {
        this.elements = elements;
    }

    @Override
    public Object evaluate(ExpressionEvaluator evaluator, ExpressEnv env, BindDataWrapper wrapper) {
        List<Object> values = new ArrayList<>();
        for (ExpressNode element : elements) {
            values.add(element.evaluate(evaluator, env, wrapper));
        }
        return values;
    }
}
