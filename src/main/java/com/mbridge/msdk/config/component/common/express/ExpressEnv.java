package com.mbridge.msdk.config.component.common.express;

/** How a node is evaluated: for its value, or as a reference to where the value is kept. */
public enum ExpressEnv {
    VALUE, REFERENCE
}
