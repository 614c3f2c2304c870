package com.bytedance.adsdk.formula.expression.type;

import com.bytedance.adsdk.formula.engine.syntax.NodeType;

/**
 * Markers the parser leaves on its stack while a group or a call's arguments are open.
 */
public enum ActionState implements NodeType {
    OPEN_PAREN, COMMA
}
