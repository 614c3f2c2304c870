package com.brilano.sdk.core.common.rule.model;

/**
 * One request-blocking rule as RuleConfig hands it out (toRules); the tree's callers read no
 * member of it.
 */
public interface Rule {
}
