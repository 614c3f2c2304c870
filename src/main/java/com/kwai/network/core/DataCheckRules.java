/*
 * Builds a single DataCheckRuleMap once, in the static initializer, by parsing a decoded JSON
 * string, and exposes it through the INSTANCE singleton. If parsing throws, the error escapes
 * class initialization and the class cannot be used.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap;

import org.json.JSONObject;

public final class DataCheckRules {
    public static final DataCheckRules INSTANCE = new DataCheckRules();
    public static final DataCheckRuleMap RULE_MAP;

    public final DataCheckRuleMap getRules() {
        return RULE_MAP;
    }

    static {
        // Checked errors from JSON parsing cannot be thrown directly from a static block, so
        // sneakyThrow rethrows them unchanged without declaring them.
        try {
            DataCheckRuleMap it = new DataCheckRuleMap();
            it.parseJson( new JSONObject(StringDecoder.decode(2777)));
            RULE_MAP = it;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
