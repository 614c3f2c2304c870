package com.brilano.sdk.core.common.control;

/**
 * The SDK's run state text the reporter adds to a load's report (value7). Nothing in the tree sets
 * a state, so the text is empty.
 */
public final class RuntimeState {
    private static final RuntimeState INSTANCE = new RuntimeState();
    private volatile String value = "";

    private RuntimeState() {
    }

    public static RuntimeState getInstance() {
        return INSTANCE;
    }

    public String getValue() {
        return value;
    }
}
