package com.ironsource.adqualitysdk.sdk.strings;

/** A rule's constant value: it evaluates to itself. */
public abstract class KeyframeValue<T> extends Expression {
    private final T value;

    protected KeyframeValue(T value, ConfigHolder position) {
        super(position);
        this.value = value;
    }

    public final T getValue() {
        return value;
    }

    @Override
    public EvalResult evaluate(ConfigHolder2 context, Session session) {
        return new EvalResult(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
