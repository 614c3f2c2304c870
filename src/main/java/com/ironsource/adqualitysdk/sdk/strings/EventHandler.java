package com.ironsource.adqualitysdk.sdk.strings;

import java.util.List;

/** A function or event handler of the rule engine. */
public interface EventHandler {
    EvalResult handle(ConfigHolder2 scope, Session session, List<Object> args);
}
