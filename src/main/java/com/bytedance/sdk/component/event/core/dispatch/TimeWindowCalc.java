package com.bytedance.sdk.component.event.core.dispatch;

import android.content.Context;

/**
 * How many rows a DB queue loads for one upload. The queues pass their retry policy's maxCount and clamp the
 * answer to 1..100; the tree shows no other input, so the answer is that count as it is.
 */
public class TimeWindowCalc {

    public static long calculate(int maxCount, Context context) {
        return maxCount;
    }
}
