package com.mbridge.msdk.config.component.common.express.operator.parts;

/** The context one expression evaluator shares with its operator groups. */
public class ExpressionContext {
}
