package com.ironsource.adqualitysdk.sdk.strings;

/**
 * A comparison of two rule values: numbers through their order, strings and other values
 * through the operator's own tests.
 */
public abstract class BaseComparator extends BinaryExpression2 {

    public BaseComparator(Expression left, Expression right, ConfigHolder position) {
        super(left, right, position);
    }

    /** Whether the order of the two numbers (negative, zero or positive) satisfies the operator. */
    public abstract boolean verifyComparison(int order);

    public abstract boolean compareObjects(Object left, Object right);

    public abstract boolean compareStrings(String left, String right);

    @Override
    public EvalResult evaluate(ConfigHolder2 scope, Session session) {
        Object left = getLeft().evaluateResolved(scope, session).getValue();
        Object right = getRight().evaluateResolved(scope, session).getValue();
        if (left instanceof Number && right instanceof Number) {
            return new EvalResult(verifyComparison(Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue())));
        }
        if (left instanceof String && right instanceof String) {
            return new EvalResult(compareStrings((String) left, (String) right));
        }
        return new EvalResult(compareObjects(left, right));
    }
}
