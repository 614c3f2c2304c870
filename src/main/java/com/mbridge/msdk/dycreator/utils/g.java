package com.mbridge.msdk.dycreator.utils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.LogUtil2;

/**
 * The layout engine's switch and log (DyResourceManager): a, when set, makes the engine read its resources from the
 * app's files directory and take the first size qualifier; nothing in the tree sets it. a(String) logs a message under
 * the engine's tag.
 */
public class g {
    public static boolean a = false;

    public static void a(String message) {
        LogUtil2.d(StringDecoder.decode(57589), message);
    }
}
