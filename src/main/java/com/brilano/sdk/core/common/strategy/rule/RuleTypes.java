package com.brilano.sdk.core.common.strategy.rule;

/** The kinds of a placement's show rule the waterfall tells apart: primary or secondary. */
public final class RuleTypes {
    private RuleTypes() {
    }

    public enum Type {
        PRIMARY, SECONDARY
    }
}
