package com.mbridge.msdk.config.component.common.express.operator.parts;

/** What an operator group answers: the value when it handled the operator, or that it did not. */
public final class OperatorResult {
    private static final OperatorResult NOT_HANDLED = new OperatorResult(false, null);
    private final boolean handled;
    private final Object value;

    private OperatorResult(boolean handled, Object value) {
        this.handled = handled;
        this.value = value;
    }

    public static OperatorResult of(Object value) {
        return new OperatorResult(true, value);
    }

    public static OperatorResult unsupported() {
        return NOT_HANDLED;
    }

    public static OperatorResult unhandled() {
        return NOT_HANDLED;
    }

    public static OperatorResult notHandled() {
        return NOT_HANDLED;
    }

    public static OperatorResult none() {
        return NOT_HANDLED;
    }

    public boolean isHandled() {
        return handled;
    }

    public Object getValue() {
        return value;
    }
}
