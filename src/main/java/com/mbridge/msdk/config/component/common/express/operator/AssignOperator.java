/*
 * Handles the assignment operator: it writes the first parameter into a BindDataWrapper under the
 * key carried by a NamedBinding and returns the value it wrote.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.entities.NamedBinding;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

import java.util.List;

public class AssignOperator {
    private final ExpressionContext context;
    public AssignOperator(ExpressionContext context) {
        this.context = context;
    }

    private Object firstOf(List<Object> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        return params.get(0);
    }

    /**
     * The binding must be a NamedBinding with a non-empty key whose source is a BindDataWrapper;
     * otherwise nothing is written and the result is OperatorResult.of(null). With no parameters,
     * set is called with null and null is returned.
     */
    private OperatorResult assign(String op, Object binding, List<Object> params) {
        Object toAssign = firstOf(params);
        String name = "";
        BindDataWrapper ref = null;
        if (binding instanceof NamedBinding) {
            name = ((NamedBinding) binding).getKey();
            Object tmp = ((NamedBinding) binding).getSource();
            if (tmp instanceof BindDataWrapper) {
                ref = (BindDataWrapper) tmp;
            }
        }
        if (TextUtils.isEmpty(name) || !(ref instanceof BindDataWrapper)) {
            return OperatorResult.of(null);
        }
        Object value = ref.get(name);
        if (TextUtils.isEmpty(name)) {
            return OperatorResult.of(null);
        }
        ref.set(name, toAssign);
        return OperatorResult.of(toAssign);
    }

    public OperatorResult evaluate(String op, Object binding, List<Object> params) {
        if (TextUtils.isEmpty(op)) {
            return OperatorResult.notHandled();
        }
        // Surrounding whitespace is dropped before the exact comparison, so a padded assignment
        // symbol still matches; any other operator yields notHandled.
        op = op.trim();
        if (op.equals(SigL360.d(1124))) {
            return assign(op, binding, params);
        } else {
            return OperatorResult.notHandled();
        }
    }
}
