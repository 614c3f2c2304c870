package com.ironsource.adqualitysdk.sdk.strings;

/** A statement of a rule: it runs in a scope for a session. */
public abstract class Node {
    public abstract EvalResult execute(Scope scope, Session session);
}
