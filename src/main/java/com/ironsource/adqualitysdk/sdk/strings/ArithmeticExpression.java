package com.ironsource.adqualitysdk.sdk.strings;

/** An arithmetic operator on two rule values, both numbers. */
public abstract class ArithmeticExpression extends BinaryExpression2 {

    public ArithmeticExpression(Expression left, Expression right, ConfigHolder position) {
        super(left, right, position);
    }

    public abstract Number calculate(Number left, Number right);

    @Override
    public EvalResult evaluate(ConfigHolder2 scope, Session session) {
        Number left = getLeft().evaluateResolved(scope, session).getNumber();
        Number right = getRight().evaluateResolved(scope, session).getNumber();
        return new EvalResult(calculate(left, right));
    }
}
