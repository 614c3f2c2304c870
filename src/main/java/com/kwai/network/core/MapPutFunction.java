/*
 * Expression function that copies a value, read by name from the owning CheckPointEvaluator, into
 * that evaluator's resultJson under a given key.
 */
package com.kwai.network.core;

import com.StringDecoder;

import org.json.JSONException;

import evbelor.vfito.StringCipher;

public final class MapPutFunction extends ExpressionFunction2 {
    public final CheckPointEvaluator parentRef;

    public MapPutFunction(String str, int i10, CheckPointEvaluator scope) {
        super(str, i10, 0);
        this.parentRef = scope;
    }

    @Override
    public Object apply(EvalContext evalContext, Object keyArg, Object nameArg) throws JSONException {
        String key;
        String name = null;
        // A non-String key argument becomes an empty key, while the name argument accepts any
        // object through toString.
        if (keyArg instanceof String) {
            key = (String) keyArg;
        } else {
            key = null;
        }
        if (key == null) {
            key = "";
        }
        if (nameArg != null) {
            name = nameArg.toString();
        }
        if (name == null) {
            name = "";
        }
        CheckPointEvaluator checkPointEvaluator = this.parentRef;
        // A null value is stored as an empty string, so the key is always written.
        Object readValue = checkPointEvaluator.readValue(name, false);
        String value = null;
        if (readValue != null) {
            value = readValue.toString();
        }
        if (value == null) {
            value = "";
        }
        checkPointEvaluator.resultJson.put(key, value);
        // The return value is a string built from fixed text, the key and the name; it is separate
        // from the stored value.
        return StringCipher.apply(new StringBuilder(StringDecoder.decrypt(70065)).append(key), StringDecoder.decrypt(70066), name);
    }
}
