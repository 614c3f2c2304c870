/*
 * Runs two operators whose names are looked up through CommonUtils.getConfigValue: a null check
 * and a condition that picks one of two expressions. runOperator filters the name and passes
 * recognised ones to executeOperator. executeOperator then calls evaluateNullCheck, which maps a
 * null input to 0 and anything else to 1, or evaluateCondition, which reads a three-item list,
 * picks an expression string by the flag in the first slot and runs it through a new
 * ExpressionEvaluator against the given BindDataWrapper. Caught failures are logged and become a
 * false or null result, never unsupported.
 */
package com.mbridge.msdk.config.component.common.express.operator;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.common.express.operator.parts.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.operator.parts.OperatorResult;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.List;

import outlined.text.StringBuilderFactory;

public class ConditionOperator {

    private final ExpressionContext operatorContext;

    public ConditionOperator(ExpressionContext operatorContext) {
        this.operatorContext = operatorContext;
    }

    /**
     * The parameter list is not read; only whether the incoming value is null decides between 0
     * and 1.
     */
    private OperatorResult evaluateNullCheck(Object operatorResult, List<Object> parameters) {
        return operatorResult == null ? OperatorResult.of(0) : OperatorResult.of(1);
    }

    /**
     * Expects exactly three parameters: an int flag, the expression for flag 1, and the expression
     * for any other flag. The returned Boolean depends only on the flag; the chosen expression is
     * evaluated against bindDataWrapper before returning.
     */
    private OperatorResult evaluateCondition(Object operatorResult, List<Object> parameters,
                                             BindDataWrapper bindDataWrapper) {
        // Locking on this keeps two conditions run through the same instance from evaluating
        // against bind data at the same time.
        synchronized (this) {
            // A null list or any size other than 3, including empty, gives false without
            // evaluating anything.
            if (parameters == null || parameters.size() != 3) {
                return OperatorResult.of(Boolean.valueOf(false));
            }
            boolean mBooleanResult = false;
            // 首先确定返回值
            try {
                // The cast unboxes the item as an Integer, so a Long, a String "1" or null throws,
                // and the catch below turns that into false.
                if ((int) parameters.get(0) == 1) {
                    mBooleanResult = true;
                }
                String conditionResult = "";

                // Flag 1 selects item 1 and any other flag selects item 2; a non-String item
                // throws ClassCastException and also ends in false.
                if (mBooleanResult) {
                    conditionResult = (String) (parameters.get(1));
                } else {
                    conditionResult = (String) (parameters.get(2));
                }

                // 单层包裹时去掉首尾字符
                if (conditionResult.startsWith(StringDecoder.decode(896))
                        && conditionResult.endsWith(StringDecoder.decode(896))) {
                    // The outer characters are trimmed only when splitting on the wrapper marker,
                    // after removing the other StringDecoder sequence, leaves exactly two pieces,
                    // so a single layer of wrapping is removed and text holding more markers keeps
                    // its ends.
                    String array[] = conditionResult.replace(StringDecoder.decode(897), "")
                            .split(StringDecoder.decode(896));
                    if (array != null && array.length == 2) {
                        conditionResult = conditionResult.substring(1, conditionResult.length() - 1);
                    }
                }
                // An empty selected expression skips evaluation but still returns the flag-based
                // Boolean.
                if (!TextUtils.isEmpty(conditionResult)) {
                    ExpressionEvaluator expressionEvaluator = new ExpressionEvaluator();
                    expressionEvaluator.evaluate(conditionResult,
                            bindDataWrapper);
                }

                // For example, [1, x, y] evaluates x and returns true, and [0, x, y] evaluates y
                // and returns false.
                return OperatorResult.of(Boolean.valueOf(mBooleanResult));
            } catch (Exception e) {
                String exception = e.getMessage();
                LogUtil2.log(StringDecoder.decode(86295), exception);
                return OperatorResult.of(Boolean.valueOf(false));
            }
        }
    }

    /**
     * Resolves the same two config names again, so the name test and the choice of method match
     * runOperator. Any other name, or an exception thrown while choosing, gives
     * OperatorResult.of(null) instead of unsupported; the exception is logged with the operator
     * name.
     */
    private OperatorResult executeOperator(String operator, Object operatorResult, List<Object> parameters,
                                           BindDataWrapper bindDataWrapper) {
        try {
            if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86296)))) {
                return evaluateNullCheck(operatorResult, parameters);
            } else if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86297)))) {
                return evaluateCondition(operatorResult, parameters, bindDataWrapper);
            }
            return OperatorResult.of(null);
        } catch (Exception e) {
            String exception = StringBuilderFactory.create(StringDecoder.decode(86298), operator,
                    StringDecoder.decode(18)).append(e.getMessage())
                    .toString();
            LogUtil2.logException(StringDecoder.decode(86295), exception, e);
            return OperatorResult.of(null);
        }

    }


    /**
     * An empty or null name, or one matching neither config name, returns
     * OperatorResult.unsupported(). A recognised name can still produce OperatorResult.of(null) or
     * a false Boolean inside the result when its input fails.
     */
    public OperatorResult runOperator(String operator, Object operatorResult, List<Object> parameters,
                                      BindDataWrapper bindDataWrapper) {

        // 仅处理支持的操作符
        if (TextUtils.isEmpty(operator)) {
            return OperatorResult.unsupported();
        }
        if (operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86296)))
                || operator.equals(CommonUtils.getConfigValue(StringDecoder.decode(86297)))) {
            return executeOperator(operator, operatorResult, parameters, bindDataWrapper);
        } else {
            return OperatorResult.unsupported();
        }

    }

}
