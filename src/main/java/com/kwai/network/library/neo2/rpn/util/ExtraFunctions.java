package com.kwai.network.library.neo2.rpn.util;

import com.kwai.network.core.PlaceholderValue;
import com.kwai.network.core.RpnFunction;

/**
 * Three functions the default RPN registry lists whose names and bodies are not in the tree. Each is
 * a PlaceholderValue (the engine's function that fails with its name when called, and that nothing
 * else makes), named here by its field since no name for it is in the tree.
 */
public class ExtraFunctions {
    public static final RpnFunction customFunction = new PlaceholderValue("customFunction");
    public static final RpnFunction auxiliaryFunction = new PlaceholderValue("auxiliaryFunction");
    public static final RpnFunction supplementalFunction = new PlaceholderValue("supplementalFunction");
}
