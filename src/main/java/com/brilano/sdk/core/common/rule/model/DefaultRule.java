package com.brilano.sdk.core.common.rule.model;

/**
 * A rule made from one RuleConfig entry: its name, code and limit.
 */
public final class DefaultRule implements Rule {
    private final String name;
    private final int code;
    private final long limit;

    public DefaultRule(String name, int code, long limit) {
        this.name = name;
        this.code = code;
        this.limit = limit;
    }
}
