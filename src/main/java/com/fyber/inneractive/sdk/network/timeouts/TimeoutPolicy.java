/*
 * Holds the retry settings shared by content and request timeouts and works out from them how many
 * retries fit in a time budget. Subclasses set budget, timeout and the two retry delays first.
 * computeAttempts then writes step, the amount each later round's timeout grows by, and returns
 * the retry count. It gets that count by letting computeBackoff count how many rounds costing
 * timeout + step * n fit in budget.
 */
package com.fyber.inneractive.sdk.network.timeouts;

import com.StringDecoder;
import com.fyber.inneractive.sdk.network.timeouts.content.ContentTimeout;
import com.fyber.inneractive.sdk.util.IAlog;

public abstract class TimeoutPolicy {
    public boolean enabled = false;
    public int attempts = 0;
    public int budget = 0;
    public int maxRetryDelay = 0;
    public int minRetryDelay = 0;
    public int step = 0;
    public int timeout = 0;

    // Derives the retry count from budget and timeout and stores the per-retry timeout increase in step.
    public final int computeAttempts() {
        int attempts2 = 0;
        // A non-positive timeout leaves zero retries here. computeBackoff then treats the whole
        // budget as one round, so the method returns 0.
        if (this.timeout <= 0) {
            Object[] objArr = {IAlog.logTag(ContentTimeout.class), Integer.valueOf(this.timeout)};
            IAlog.warning(StringDecoder.decode(35925), objArr);
        } else {
            // Example: budget 10000, timeout 2000, minRetryDelay 100 and maxRetryDelay 300. 10000
            // / 2000 is 5, and minus one that is 4; since 4 exceeds 3 it becomes 3 retries.
            int i = this.budget / this.timeout;
            int i2 = i - 1;
            if (i2 > 3) {
                i2 = i - 2;
            }
            attempts2 = Math.max(i2, 0);
        }
        int budgetLeft = Math.max(0, this.budget);
        int timeoutLeft = Math.max(0, this.timeout);
        int retries = Math.max(0, attempts2);
        // With those numbers remaining is 10000 - 3*100 - 3*300 = 8800, and the slack is 8800 %
        // 2000 = 800. The modulo runs only when retries > 0, which needs timeout > 0, so it never
        // divides by zero.
        int remaining = Math.max(0, budgetLeft - Math.max(0, this.minRetryDelay) * retries - Math.max(0, this.maxRetryDelay) * retries);
        int timePerRetry = Math.max(retries > 0 ? remaining % timeoutLeft : remaining, 0);
        // When the slack is zero and more than two retries remain, one retry is given up so that
        // its whole timeout becomes growth slack.
        if (timePerRetry == 0 && attempts2 > 2) {
            attempts2--;
            timePerRetry = this.timeout;
        }
        // Counting the first try, 800 spread over 4 rounds gives step 200. computeBackoff then
        // fits 2000, 2200, 2400 and 2600 into 10000 but not 2800, returns 4, and the result is 3
        // retries.
        attempts2++;
        int stepValue = Math.max(0, timePerRetry);
        if (attempts2 > 0) {
            stepValue /= attempts2;
        }
        this.step = stepValue;
        return Math.max(0, computeBackoff(this.budget, this.timeout, this.step, 0) - 1);
    }

    // Counts the rounds whose growing timeouts fit into the budget.
    public static int computeBackoff(int budget, int retryInterval, int retryMultiplier, int decay) {
        int remaining;
        int max = Math.max(0, budget);
        int max2 = Math.max(0, retryInterval > 0 ? retryInterval : max);
        int max3 = Math.max(0, retryMultiplier);
        int max4 = Math.max(0, decay);
        int i = 1 + max4;
        // Round number decay costs retryInterval + retryMultiplier * decay, and the method
        // recurses on what is left, one call per fitted round. When the next round overshoots it
        // returns the rounds counted so far; on an exact fit it includes that round. A
        // non-positive retryInterval is replaced by the budget, so exactly one round is counted.
        remaining = max - (max3 * max4 + max2);
        if (remaining < 0) {
            return Math.max(max4, 0);
        }
        if (remaining == 0) {
            return Math.max(i, 0);
        }
        return computeBackoff(remaining, max2, max3, i);
    }
}
