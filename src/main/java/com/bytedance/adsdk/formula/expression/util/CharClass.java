package com.bytedance.adsdk.formula.expression.util;

public class CharClass {
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /** A character that can start an operator of Operator. */
    public static boolean isOperatorChar(char c) {
        return "+-*/%<>=!&|?:".indexOf(c) >= 0;
    }
}
