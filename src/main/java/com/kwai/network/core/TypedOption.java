/*
 * A named option tagged with an EventType2.Kind, created by FACTORY from op strings that start
 * with a set prefix. evaluate returns the boxed integer 0 for any input.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class TypedOption extends NamedOption {
  /**
   * 解析带前缀的选项；前缀之后的类型名无法识别时回退为 UNKNOWN
   */
  public static final KeyPathFactory FACTORY = new KeyPathFactory() {
    @Override
    public int getPriority() {
      return 24;
    }

    @Override
    public NamedOption create(final String op) {
      if (op.startsWith(StringDecoder.decode(2879))) {
        // Everything from index 9 on must match an enum constant name exactly; otherwise valueOf
        // throws and the option gets UNKNOWN.
        final String type = op.substring(9);
        try {
          return new TypedOption(op, EventType2.Kind.valueOf(type));
        } catch (IllegalArgumentException e) {
          return new TypedOption(op, EventType2.Kind.UNKNOWN);
        }
      }
      return null;
    }
  };

  public final EventType2.Kind type;

  public TypedOption(final String op, final EventType2.Kind data) {
    super(op);
    this.type = data;
  }

  @Override
  public Object evaluate(final CommandContext context, final Object cmd) {
    return 0;
  }
}
