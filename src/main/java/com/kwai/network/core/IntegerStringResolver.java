package com.kwai.network.core;

import com.StringDecoder;

import java.util.regex.Pattern;

/**
 * Maps strings to entries in the target's string table. Every failure path returns "" instead of
 * null. StringResolver's twin (the same hidden pattern and index lookup into the page's store):
 * callers use StringResolver; this one compiles on its names (its string table is the page's rule
 * store, its resolver type ValueResolver). Nothing creates it.
 */
public class IntegerStringResolver implements ValueResolver {
    public final Container settings;

    public IntegerStringResolver(Container animationTarget) {
        this.settings = animationTarget;
    }

    @Override
    public String resolve(String str) {
        String result;
        // Passing the pattern does not guarantee parseInt succeeds. A NumberFormatException is
        // logged and treated as unresolved.
        if (str != null && Pattern.compile(StringDecoder.decode(30873)).matcher(str).find()) {
            RuleEvaluator stringTable = this.settings.store;
            String tag = StringDecoder.decode(2686);
            if (stringTable != null) {
                try {
                    result = stringTable.getString(Integer.parseInt(str));
                } catch (NumberFormatException e) {
                    Logger4.logWarn(tag, StringDecoder.decode(30874) + str);
                    result = null;
                }
            } else {
                Logger4.logInfo(tag, StringDecoder.decode(30875));
                result = null;
            }
        } else {
            result = null;
        }
        return result == null ? "" : result;
    }
}
