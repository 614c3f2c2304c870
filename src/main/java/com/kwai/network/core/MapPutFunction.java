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
    public Object apply(EvalContext evalContext, Object obj, Object obj2) throws JSONException {
        String str;
        String str2 = null;
        // A key that is not a String becomes "", so all such keys share one entry.
        if (obj instanceof String) {
            str = (String) obj;
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        if (obj2 != null) {
            str2 = obj2.toString();
        }
        if (str2 == null) {
            str2 = "";
        }
        CheckPointEvaluator checkPointEvaluator = this.parentRef;
        // The second argument is used as a name and looked up. A null result is stored as "".
        Object readValue = checkPointEvaluator.readValue(str2, false);
        String str3 = null;
        if (readValue != null) {
            str3 = readValue.toString();
        }
        if (str3 == null) {
            str3 = "";
        }
        // Writes into the owner's result JSON, replacing any earlier value for the key.
        checkPointEvaluator.resultJson.put(str, str3);
        // The returned text is built from the key and the name, not from the looked-up value.
        return StringCipher.apply(new StringBuilder(StringDecoder.decrypt(70065)).append(str), StringDecoder.decrypt(70066), str2);
    }
}
