/*
 * Applies a named operator to two sub-expressions. The left operand is evaluated as a reference
 * and becomes the target, and the right operand becomes the single argument passed to the
 * evaluator's applyOperator.
 */
package com.mbridge.msdk.config.component.common.express.node;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.ArrayList;
import java.util.Set;

import shared.helpers.SetFactory;

public class BinaryNode extends ExpressNode {
    String operator;
    ExpressNode left;
    ExpressNode right;

    /**
     * Six operator names, decoded once when the class loads.
     */
    private static final Set<String> operators = SetFactory.of(
            StringDecoder.decode(1124),
            StringDecoder.decode(81339),
            StringDecoder.decode(81340),
            StringDecoder.decode(81341),
            StringDecoder.decode(81342),
            StringDecoder.decode(81343)
    );

    public BinaryNode(String pOperator, ExpressNode pLeft, ExpressNode pRight) {
        operator = pOperator;
        left = pLeft;
        right = pRight;
    }

    @Override
    public Object evaluate(ExpressionEvaluator evaluator, ExpressEnv env, BindDataWrapper wrapper) {
        // The left side is evaluated as a reference, the right side in the caller's mode.
        Object leftValue = left.evaluate(evaluator, ExpressEnv.REFERENCE, wrapper);
        // The right side is evaluated after the left, so any effects of evaluating the left side
        // happen first.
        Object rightValue = right.evaluate(evaluator,env, wrapper);

        // A fresh list with exactly one element is built on every evaluation, holding the
        // right-hand value.
        ArrayList<Object> functionArgs = new ArrayList<>();
        functionArgs.add(rightValue);
        return evaluator.applyOperator(leftValue, functionArgs, operator, wrapper);
    }
}
