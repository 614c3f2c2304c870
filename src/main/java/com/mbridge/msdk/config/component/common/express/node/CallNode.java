/*
 * Evaluates a named call on a target expression. It evaluates the arguments first and then the
 * target, and passes both to applyOperator with the call name as the operator. For call names that
 * match one of three configured values, the first argument is wrapped as an unevaluated
 * ExpressCallTask instead of being computed.
 */
package com.mbridge.msdk.config.component.common.express.node;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressCallTask;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallNode extends ExpressNode {
    ExpressNode target;
    String name;
    List<ExpressNode> arguments;

    public CallNode(ExpressNode object, String name, List<ExpressNode> arguments) {
        this.target = object;
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public Object evaluate(ExpressionEvaluator evaluator, ExpressEnv env, BindDataWrapper wrapper) {
        // A null argument list returns null before the target is evaluated at all.
        if (arguments == null) {
            return null;
        }
        ArrayList<Object> params = new ArrayList<>();
        // The three names are read from configuration again on every evaluation.
        List<String> list = Arrays.asList(CommonUtils.getConfigValue(StringDecoder.decode(86268)), CommonUtils.getConfigValue(StringDecoder.decode(81349)), CommonUtils.getConfigValue(StringDecoder.decode(86269)));
        if (list.contains(name)) {
            // For these calls the first argument is passed unevaluated as a task.
            ExpressCallTask call = new ExpressCallTask(evaluator, env, arguments.get(0), wrapper);
            params.add(call);
            // The remaining arguments, from index 1 on, are evaluated at once in the caller's
            // mode.
            for (int i = 1; i < arguments.size(); i++) {
                params.add(arguments.get(i).evaluate(evaluator,env, wrapper));
            }
        } else {
            for (ExpressNode argument : arguments){
                params.add(argument.evaluate(evaluator,env, wrapper));
            }
        }
        // The target is evaluated after all the arguments, so any effects of the arguments happen
        // before those of the target.
        Object targetValue = target.evaluate(evaluator,env, wrapper);
        // invoke
        return evaluator.applyOperator(targetValue, params, name, wrapper);
    }
}
