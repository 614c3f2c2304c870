/*
 * An expression function that reads a path from the owning evaluator's originData and records the
 * result.
 */
package com.kwai.network.core;

import com.StringDecoder;

import org.json.JSONException;

public final class TemplateValueResolver extends ExpressionFunction2 {

    public final CheckPointEvaluator owner;

    public TemplateValueResolver(String name, int id, CheckPointEvaluator holder) {
        super(name, id, 0);
        this.owner = holder;
    }

    /**
     * The path comes from the first argument and the output key from the second; each becomes an
     * empty string unless it is a String. The value is read with ValueHelper.getByPath, and its
     * toString, or an empty string when absent, is stored under the key in the evaluator's
     * resultJson. The step is logged, and the method returns the value, or an empty string when
     * there is no value or originData is null.
     */
    @Override
    public Object apply(EvalContext evalContext, Object objA, Object objB) throws JSONException {
        String targetKey;
        Object parsedValue;
        String valueText = null;
        String key = null;
        if (objA instanceof String) {
            key = (String) objA;
        }
        if (key == null) {
            key = "";
        }
        if (objB instanceof String) {
            targetKey = (String) objB;
        } else {
            targetKey = null;
        }
        if (targetKey == null) {
            targetKey = "";
        }
        CheckPointEvaluator evaluator = owner;
        String logMessage = key + StringDecoder.decode(76917);
        String tag = StringDecoder.decode(30816);
        Logger4.logInfo(tag, logMessage);
        Object mRootData = evaluator.originData;
        if (mRootData != null) {
            parsedValue = ValueHelper.getByPath(mRootData, key);
        } else {
            parsedValue = null;
        }
        if (parsedValue != null) {
            valueText = parsedValue.toString();
        }
        evaluator.resultJson.put(targetKey, valueText == null ? "" : valueText);
        Logger4.logInfo(tag, key + StringDecoder.decode(76918) + parsedValue);
        return parsedValue != null ? parsedValue : "";
    }

}
