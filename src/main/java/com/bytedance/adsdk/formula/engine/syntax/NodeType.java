package com.bytedance.adsdk.formula.engine.syntax;

/**
 * The kind of a formula node, so the parser can tell operands, operators and markers apart.
 */
public interface NodeType {
}
