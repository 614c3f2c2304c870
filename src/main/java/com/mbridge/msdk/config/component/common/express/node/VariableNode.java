/*
 * Resolves a variable token. It either delegates to ExpressEvaluator, trims marker characters from
 * the token, or returns the text unchanged, and in REFERENCE mode it returns a NamedBinding for
 * the path instead.
 */
package com.mbridge.msdk.config.component.common.express.node;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.ExpressEnv;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.common.express.ExpressEvaluator;
import com.mbridge.msdk.config.component.common.express.entities.NamedBinding;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import evbelor.vfito.StringSlicer;

public class VariableNode extends ExpressNode {
    /**
     * The raw token text exactly as the parser produced it.
     */
    String path;

    public VariableNode(String pPath) {
        path = pPath;
    }

    @Override
    public Object evaluate(ExpressionEvaluator evaluator,ExpressEnv env, BindDataWrapper wrapper) {
        Object data;
        // The prefix checks run in order, and the first one that matches decides how the path is
        // read.
        if (path.startsWith(StringDecoder.decode(20964))) {
            data = ExpressEvaluator.evaluate(path, wrapper);
        } else if (path.startsWith(StringDecoder.decode(2086)) && path.endsWith(StringDecoder.decode(897))) {
            // The first character and the last two characters are dropped before the marker is
            // appended. For "abcde" this keeps "bc".
            data = path.substring(1, path.length() - 2) + StringDecoder.decode(896);
        } else if (path.startsWith(StringDecoder.decode(896)) && path.endsWith(StringDecoder.decode(896))) {
            data = StringSlicer.slice(path, 1, 1);
        } else {
            data = path;
        }
        // In reference mode a binding to the path (without its first character) is returned instead of the value.
        if (env == ExpressEnv.REFERENCE) {
            // The value computed above is discarded in this mode, and the binding carries the
            // wrapper instead.
            NamedBinding taskData = new NamedBinding();
            taskData.setWrapper(wrapper);
            // A path of length zero makes substring(1) throw StringIndexOutOfBoundsException, and
            // this method does not catch it.
            taskData.setKey(path.substring(1));
            return taskData;
        }
        return data;
    }


}
