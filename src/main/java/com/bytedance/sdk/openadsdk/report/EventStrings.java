/*
 * Returns a fixed event name taken from SigL360.d(91297).
 */
package com.bytedance.sdk.openadsdk.report;

import com.SigL360;

public class EventStrings {
    public static String getEventName() {
        return SigL360.d(91297);
    }
}
