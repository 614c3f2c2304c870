package com.ironsource.adqualitysdk.sdk.strings;

/**
 * What evaluating a rule node gives: a value, and how control leaves the node
 * (returned, stopped by a flag node, or cut short by an empty node).
 */
public final class EvalResult {
    private final Object value;
    private boolean returned;
    private boolean flagged;
    private boolean empty;

    public EvalResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Number getNumber() {
        return (Number) value;
    }

    public boolean booleanValue() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0d;
        }
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        return value != null;
    }

    /** An OR keeps its left side when that side holds. */
    public boolean isResolved() {
        return booleanValue();
    }

    /** An event handler's result tells whether the event was taken. */
    public boolean isConsumed() {
        return booleanValue();
    }

    public EvalResult withFlag(boolean returned) {
        this.returned = returned;
        return this;
    }

    public boolean isReturn() {
        return returned;
    }

    public void markFlagged() {
        flagged = true;
    }

    public boolean isBreak() {
        return flagged;
    }

    public void markEmpty() {
        empty = true;
    }

    public boolean isDone() {
        return empty;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
