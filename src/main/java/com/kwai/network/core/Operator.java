/*
 * Defines the operators of an expression: each constant pairs a symbol and a precedence with an
 * apply method over two operand objects. Arithmetic constants share ArithmeticOperator, which
 * treats null as 0 and picks int or double math. Comparison constants share ComparisonOperator,
 * which reduces the operands to a compare result plus a NaN flag, and each constant maps that to
 * the Integer 1 or 0. Logical results are also 1 or 0, and several constants carry only a symbol
 * and precedence and throw when applied.
 */
package com.kwai.network.core;

import com.SigL360;

/**
 * Operators with their symbol and precedence, evaluated on two operand values.
 */
public abstract class Operator {
  /**
   * Precedence runs from 14 for NOT down to -1 for the delimiter constants; multiply, divide and
   * modulo share 13, add and subtract 12.
   */
  public static final Operator MULTIPLY = new ArithmeticOperator(SigL360.d(465), 13) {
    @Override public int applyInt(CommandContext ctx, int left, int right) {
      return left * right;
    }

    @Override public double applyDouble(CommandContext ctx, double left, double right) {
      return left * right;
    }
  };
  public static final Operator DIVIDE = new ArithmeticOperator(SigL360.d(1152), 13) {
    @Override public int applyInt(CommandContext ctx, int left, int right) {
      // With two Integers this is int division, e.g. 7 / 2 gives 3 and a zero divisor throws
      // ArithmeticException; with a double, 7 / 2.0 gives 3.5 and a zero divisor gives Infinity.
      return left / right;
    }

    @Override public double applyDouble(CommandContext ctx, double left, double right) {
      return left / right;
    }
  };
  public static final Operator MODULO = new ArithmeticOperator(SigL360.d(588), 13) {
    @Override public int applyInt(CommandContext ctx, int left, int right) {
      // The int remainder keeps the sign of the left operand, e.g. -7 % 3 is -1, and a zero int
      // divisor throws ArithmeticException.
      return left % right;
    }

    @Override public double applyDouble(CommandContext ctx, double left, double right) {
      return left % right;
    }
  };
  public static final Operator ADD = new ArithmeticOperator(SigL360.d(2159), 12) {
    @Override public int applyInt(CommandContext ctx, int left, int right) {
      // Int sums wrap on overflow, e.g. Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
      return left + right;
    }

    @Override public double applyDouble(CommandContext ctx, double left, double right) {
      return left + right;
    }

    @Override public Object apply(CommandContext ctx, Object left, Object right) {
      // String operands are concatenated; a null side yields the other operand.
      if (left instanceof String || right instanceof String) {
        if (left == null) {
          return right;
        } else if (right == null) {
          return left;
        }
        // e.g. "a" + 1 gives "a1"; if neither operand is a String, numeric addition follows, where
        // null counts as 0.
        return String.valueOf(left) + String.valueOf(right);
      }
      return super.apply(ctx, left, right);
    }
  };
  public static final Operator SUBTRACT = new ArithmeticOperator(SigL360.d(1185), 12) {
    @Override public int applyInt(CommandContext ctx, int left, int right) {
      return left - right;
    }

    @Override public double applyDouble(CommandContext ctx, double left, double right) {
      return left - right;
    }
  };
  /**
   * Returns the Integer 1 or 0, not a Boolean. Truthiness comes from ValueHelper.isTruthy.
   */
  public static final Operator NOT = new Operator(SigL360.d(469), 14, 2, 1, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object unused) {
      return !ValueHelper.isTruthy(arg0) ? 1 : 0;
    }
  };
  public static final Operator LESS_THAN = new ComparisonOperator(SigL360.d(1137), 10) {
    // Once a NaN is involved, every comparison except NOT_EQUAL yields 0.
    @Override public Object evaluateComparison(int compareResult, boolean hadNan) {
      return hadNan ? 0 : compareResult < 0 ? 1 : 0;
    }
  };
  public static final Operator LESS_OR_EQUAL = new ComparisonOperator(SigL360.d(14519), 10) {
    @Override public Object evaluateComparison(int compareResult, boolean hadNan) {
      return hadNan ? 0 : compareResult <= 0 ? 1 : 0;
    }
  };
  public static final Operator GREATER_THAN = new ComparisonOperator(SigL360.d(1138), 10) {
    @Override public Object evaluateComparison(int compareResult, boolean hadNan) {
      return hadNan ? 0 : compareResult > 0 ? 1 : 0;
    }
  };
  public static final Operator GREATER_OR_EQUAL = new ComparisonOperator(SigL360.d(14517), 10) {
    @Override public Object evaluateComparison(int compareResult, boolean hadNan) {
      return hadNan ? 0 : compareResult >= 0 ? 1 : 0;
    }
  };
  public static final Operator EQUAL = new ComparisonOperator(SigL360.d(14518), 9) {
    @Override public Object evaluateComparison(int compareResult, boolean hadNan) {
      return hadNan ? 0 : compareResult == 0 ? 1 : 0;
    }
  };
  public static final Operator NOT_EQUAL = new ComparisonOperator(SigL360.d(14520), 9) {
    @Override public Object evaluateComparison(int compareResult, boolean hadNan) {
      // The inverse of EQUAL, so NaN or unordered operands yield 1.
      return hadNan ? 1 : compareResult == 0 ? 0 : 1;
    }
  };
  public static final Operator AND = new Operator(SigL360.d(27207), 5, 1, 2, 0) {
    // Both operands arrive already computed, so there is no short-circuit here; the result is 1
    // only when both are truthy.
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      return (ValueHelper.isTruthy(arg0) && ValueHelper.isTruthy(arg1)) ? 1 : 0;
    }
  };
  public static final Operator OR = new Operator(SigL360.d(24034), 4, 1, 2, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      return (ValueHelper.isTruthy(arg0) || ValueHelper.isTruthy(arg1))
          ? 1
          : 0;
    }
  };
  public static final Operator FIRST_OPERAND = new Operator(SigL360.d(532), 3, 2, 1, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      return arg0;
    }
  };
  /**
   * The unsupported constants differ only in symbol, precedence and the three counts; each throws
   * IllegalStateException with the same message when applied.
   */
  public static final Operator UNSUPPORTED_BINARY = new Operator(SigL360.d(1126), 2, 2, 3, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object unused) {
      throw new IllegalStateException(SigL360.d(64546));
    }
  };
  /**
   * The only constant with a non-zero flags value (4).
   */
  public static final Operator ASSIGN = new Operator(SigL360.d(1124), 1, 2, 2, 4) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      // Only a NamedOption can take an assignment. Anything else throws with both operands in the
      // message.
      if (!(arg0 instanceof NamedOption)) {
        throw new IllegalArgumentException(SigL360.d(70179) + arg0 + SigL360.d(4671) + arg1);
      }
      ((NamedOption)arg0).onError(ctx, arg1);
      return arg1;
    }
  };
  public static final Operator UNSUPPORTED_PLAIN = new Operator(SigL360.d(585), 0, 0, 0, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      throw new IllegalStateException(SigL360.d(64546));
    }
  };
  public static final Operator UNSUPPORTED_PLAIN_ALT = new Operator(SigL360.d(323), 0, 0, 0, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      throw new IllegalStateException(SigL360.d(64546));
    }
  };
  public static final Operator UNSUPPORTED_UNARY = new Operator(SigL360.d(587), 0, 1, 0, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      throw new IllegalStateException(SigL360.d(64546));
    }
  };
  public static final Operator UNSUPPORTED_DELIMITER = new Operator(SigL360.d(1139), -1, 0, 0, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      throw new IllegalStateException(SigL360.d(64546));
    }
  };
  public static final Operator UNSUPPORTED_DELIMITER_ALT = new Operator(SigL360.d(1140), -1, 0, 0, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      throw new IllegalStateException(SigL360.d(64546));
    }
  };
  public static final Operator UNSUPPORTED_DELIMITER_LAST = new Operator(SigL360.d(447), -1, 0, 0, 0) {
    @Override public Object apply(CommandContext ctx, Object arg0, Object arg1) {
      throw new IllegalStateException(SigL360.d(64546));
    }
  };

  public final String symbol;
  public final int precedence;
  public final int resultType;
  public final int argCount;
  public final int flags;

  /**
   * The third argument goes to argCount and the fourth to resultType, the reverse of the order in
   * which the fields are declared.
   */
  public Operator(String symbol, int precedence, int argCount, int resultType, int flags) {
    this.symbol = symbol;
    this.precedence = precedence;
    this.argCount = argCount;
    this.resultType = resultType;
    this.flags = flags;
  }

  @Override public String toString() {
    return symbol;
  }

  public abstract Object apply(CommandContext ctx, Object arg0, Object arg1);

  public static abstract class ComparisonOperator extends Operator {
    public ComparisonOperator(String symbol, int precedence) {
      super(symbol, precedence, 1, 2, 0);
    }

    public abstract Object evaluateComparison(int compareResult, boolean hadNan);

    @Override
    public Object apply(CommandContext ctx, Object o0, Object o1) {
      // Two Integers compare exactly; any other pair of Numbers goes through double, so Longs
      // above 2^53 can compare equal to nearby values.
      if (o0 instanceof Integer && o1 instanceof Integer) {
        return evaluateComparison(Integer.compare((int)o0, (int)o1), false);
      }
      if (o0 instanceof Number && o1 instanceof Number) {
        double l = ((Number)o0).doubleValue();
        double r = ((Number)o1).doubleValue();
        // Double.compare alone orders NaN above everything, so the separate NaN flag is what keeps
        // those results at 0.
        return evaluateComparison(Double.compare(l, r), Double.isNaN(l) || Double.isNaN(r));
      }
      // A null compares below a string.
      if (o0 instanceof String || o1 instanceof String) {
        if (o0 == null) {
          return evaluateComparison(-1, false);
        } else if (o1 == null) {
          return evaluateComparison(1, false);
        }
        // A String against a non-null non-String, such as "1" and 1, goes on to the identity check
        // below.
        if (o0 instanceof String && o1 instanceof String) {
          return evaluateComparison(((String)o0).compareTo((String)o1), false);
        }
      }
      // Identical references, including two nulls, compare equal; anything else gets -2 with the
      // NaN flag as an unordered pair, e.g. EQUAL of two distinct non-number objects gives 0.
      return (o0 == o1) ? evaluateComparison(0, false) : evaluateComparison(-2, true);
    }
  }

  public static abstract class ArithmeticOperator extends Operator {
    public ArithmeticOperator(String symbol, int precedence) {
      super(symbol, precedence, 1, 2, 0);
    }

    public abstract int applyInt(CommandContext ctx, int left, int right);
    public abstract double applyDouble(CommandContext ctx, double left, double right);

    @Override
    public Object apply(CommandContext ctx, Object o0, Object o1) {
      // Null operands count as 0, e.g. null + 3 gives 3 and null * 5 gives 0.
      if (o0 == null) {
        o0 = 0;
      }
      if (o1 == null) {
        o1 = 0;
      }
      if (o0 instanceof Number && o1 instanceof Number) {
        if (o0 instanceof Integer && o1 instanceof Integer) {
          return applyInt(ctx, (int)o0, (int)o1);
        }
        // Mixed types such as Integer with Long or Float compute in double and return a Double.
        return applyDouble(ctx, ((Number)o0).doubleValue(), ((Number)o1).doubleValue());
      }
      // Non-numeric operands, such as a Boolean, throw ArithmeticException with the symbol and
      // both operands in the message.
      throw new ArithmeticException(SigL360.d(64544) + symbol + SigL360.d(64545) + o0 + SigL360.d(16512) + o1);
    }
  }
}
