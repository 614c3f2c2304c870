package com.bytedance.adsdk.formula.engine.syntax;

/**
 * The formula operators with their text and binding priority (higher binds tighter).
 */
public enum Operator implements NodeType {
    PLUS("+", 4), SUBTRACT("-", 4), MULTIPLY("*", 5), DIVIDE("/", 5), MODULO("%", 5),
    GREATER_THAN(">", 3), LESS_THAN("<", 3), GREATER_OR_EQUAL(">=", 3), LESS_OR_EQUAL("<=", 3),
    EQUAL("==", 2), NOT_EQUAL("!=", 2), AND("&&", 1), OR("||", 0), QUESTION("?", -1), COLON(":", -1);

    private final String symbol;
    private final int priority;

    Operator(String symbol, int priority) {
        this.symbol = symbol;
        this.priority = priority;
    }

    public String symbol() {
        return symbol;
    }

    public int priority() {
        return priority;
    }

    public static Operator find(String symbol) {
        for (Operator op : values()) {
            if (op.symbol.equals(symbol)) {
                return op;
            }
        }
        return null;
    }

    public static boolean isOperator(NodeType type) {
        return type instanceof Operator;
    }
}
