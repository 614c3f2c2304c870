package com.mbridge.msdk.dycreator.utils;

import java.util.HashMap;

/** The layout engine's string table, as DyResourceManager last loaded it (null before a load or after a failed one). */
public class b {
    public static HashMap<String, String> a;
}
