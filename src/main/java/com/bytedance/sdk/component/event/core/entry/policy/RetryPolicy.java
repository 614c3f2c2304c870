package com.bytedance.sdk.component.event.core.entry.policy;

import com.StringDecoder;

public class RetryPolicy {

    private int minCount;

    private int maxCount;

    /**
     * maxCount equal to minCount is allowed, and smaller throws. maxDuration is accepted but not
     * stored.
     */
    public RetryPolicy(int minCount, int maxCount, long maxDuration) {
        if (maxCount < minCount) {
            throw new IllegalStateException(StringDecoder.d(53233));
        }
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /**
     * The policy a queue uses when it is given none: the engine's default policy, which the SDK sets to unlimited()
     * (bidding EventReporter.init's defaultPolicy).
     */
    public static RetryPolicy getDefault() {
        return unlimited();
    }

    public static RetryPolicy unlimited() {
        return new RetryPolicy(1, 100, -1);
    }

    public static RetryPolicy threeDay() {
        return new RetryPolicy(3, 100, 172800000);
    }


    public static RetryPolicy oneDay() {
        // 86400000 * 2 is computed in int and gives 172,800,000 ms (48 hours), below
        // Integer.MAX_VALUE.
        return new RetryPolicy(1, 100, 86400000 * 2);
    }


    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }
}
