/*
 * Answers a time operator with the current time in epoch milliseconds, given as a decimal string.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.List;

public class TimeOperator {

    private final ExpressionContext context;

    public TimeOperator(ExpressionContext context) {
        this.context = context;
    }

    public OperatorResult evaluate(String operator, Object value, List<Object> params) {
        if (!TextUtils.isEmpty(operator)) {
            String objStr = SigL360.d(86355);
            // Matches by substring, not equality: any operator containing the configured name for
            // SigL360.d(86355) returns the time. The value and parameters are ignored.
            if (operator.contains(CommonUtils.getConfigValue(objStr))) {
                return OperatorResult.of(String.valueOf(System.currentTimeMillis()));
            }
        }
        return OperatorResult.unsupported();
    }
}
