package com.bytedance.adsdk.ugeno.function;

import java.util.List;

/** A set of template functions. */
public interface FunctionSource {
    List<ActionAdapter> getFunctions();
}
