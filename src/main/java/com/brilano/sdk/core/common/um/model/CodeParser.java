package com.brilano.sdk.core.common.um.model;

/**
 * Reads an error code given as text as its number; RuleConfig compares it with its rule codes
 * and treats a code that is not a number as matching none.
 */
final class CodeParser {
    private CodeParser() {
    }

    static int parse(String code) {
        return Integer.parseInt(code.trim());
    }
}
