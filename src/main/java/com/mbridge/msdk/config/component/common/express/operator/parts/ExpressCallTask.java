/*
 * Wraps one expression-node evaluation as a Callable that runs later against a fixed evaluator,
 * environment and bind-data wrapper. publish stores a value in that same wrapper under a fixed
 * key. Because call evaluates the node against this wrapper, anything published before call runs
 * is visible to the evaluation.
 */
package com.mbridge.msdk.config.component.common.express.operator.parts;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.common.express.node.ExpressNode;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.concurrent.Callable;

public class ExpressCallTask implements Callable {

    private ExpressNode node;
    private ExpressEnv env;
    private ExpressionEvaluator context;
    private BindDataWrapper wrapper;

    public ExpressCallTask(ExpressionEvaluator ctx, ExpressEnv env, ExpressNode node, BindDataWrapper wrapper) {
        this.node = node;
        this.context = ctx;
        this.env = env;
        this.wrapper = wrapper;
    }

    public void publish(Object params) {
        wrapper.put(SigL360.d(26563), params);
    }

    @Override
    public Object call() throws Exception {
        return node.evaluate(context, env, wrapper);
    }
}
