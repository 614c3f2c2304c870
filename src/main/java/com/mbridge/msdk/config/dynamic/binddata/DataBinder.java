package com.mbridge.msdk.config.dynamic.binddata;

import android.view.View;

import com.mbridge.msdk.config.component.common.express.ExpressEvaluator;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.config.dynamic.utils.ViewPropertyApplier;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.SigL360;

/**
 * An attribute whose value is a data expression (DynamicViewUtils.resolveBindValue): when the value under the
 * expression's first key is written again, the expression is evaluated again and the attribute applied to the view anew.
 * The key is read as ExpressEvaluator reads it (the prefix dropped, the first path segment).
 */
public class DataBinder {
    public static void bind(final String attr, final String expression, final View view, final BindDataWrapper data) {
        if (attr == null || expression == null || view == null || data == null) {
            return;
        }
        String[] nodes = expression.replace(SigL360.d(20964), "").split(SigL360.d(1730));
        if (nodes.length == 0 || nodes[0].isEmpty()) {
            return;
        }
        data.addListener(nodes[0], (key, value) -> {
            try {
                Object resolved = ExpressEvaluator.evaluate(expression, data);
                if (resolved != null) {
                    ViewPropertyApplier.applyProperty(view, attr, expression, resolved);
                }
            } catch (Exception e) {
                LogUtil2.error(com.StringDecoder.decode(86396), e.getMessage());
            }
        });
    }
}
