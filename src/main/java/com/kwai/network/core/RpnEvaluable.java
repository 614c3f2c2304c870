package com.kwai.network.core;

/** An expression that the RPN engine can evaluate against a context. */
public interface RpnEvaluable {
    Object evaluate(CommandContext context, Object event);
}
