package com.fyber.inneractive.sdk.response.nativead;

import java.util.HashMap;
import java.util.Map;

/** One extension of a native ad: its type, its place in the order, its value and its parameters. */
public class NativeAdExtension {
    public int type;
    public int order;
    public String value;
    public final Map<String, String> params = new HashMap<>();
}
