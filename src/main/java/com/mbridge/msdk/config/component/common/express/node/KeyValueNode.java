/*
 * Applies the operator held in key, with the key side as the target and the value side as the
 * single argument. In REFERENCE mode the result is wrapped in a new NamedBinding under the same
 * key as the target binding.
 */
package com.mbridge.msdk.config.component.common.express.node;

import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.common.express.entities.NamedBinding;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.ArrayList;

public class KeyValueNode extends ExpressNode {
    String key;
    ExpressNode keyNode;
    ExpressNode valueNode;

    public KeyValueNode(String pOperator, ExpressNode pLeft, ExpressNode pRight) {
        key = pOperator;
        keyNode = pLeft;
        valueNode = pRight;
    }


    @Override
    public Object evaluate(ExpressionEvaluator evaluator, ExpressEnv env, BindDataWrapper wrapper) {
        // rightValue holds the key side and becomes the target, and leftValue holds the value side
        // and becomes the only argument. Both sides are evaluated in the caller's mode.
        Object rightValue = keyNode.evaluate(evaluator,env, wrapper);
        Object leftValue = valueNode.evaluate(evaluator,env, wrapper);
        if (env == ExpressEnv.REFERENCE) {
            // In reference mode the result is bound again under the key of the evaluated binding.
            NamedBinding taskData = new NamedBinding();
            // In REFERENCE mode, a target that is not a NamedBinding gives null and no operator is
            // applied.
            if (!(rightValue instanceof NamedBinding)){
                return null;
            }
            String taskName = ((NamedBinding) rightValue).getKey();
            ArrayList<Object> objects = new ArrayList<>();
            objects.add(leftValue);
            Object assignValue = evaluator.applyOperator(rightValue,objects, key, wrapper);
            // The new binding keeps the target's key and carries the operator result as its value.
            taskData.setKey(taskName);
            taskData.setValue(assignValue);
            return taskData;
        }
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(leftValue);
        // In VALUE mode the operator result is returned without being wrapped.
        return evaluator.applyOperator(rightValue,objects, key, wrapper);
    }

}
