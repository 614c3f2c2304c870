package com.mbridge.msdk.foundation.same;

/** Constant values of the SDK's requests. */
public class SameConstants {
    /** The flag the device request adds beside the referrer (the referrer form is on). */
    public static final String extraValue = "1";
}
