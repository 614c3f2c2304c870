package com.fyber.inneractive.sdk.metrics;

import org.json.JSONArray;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** A metrics report, switched on by the remote flag named by its tag and capped per period. */
public abstract class AcSignals {
    public final String tag;

    public AcSignals(String tag) {
        this.tag = tag;
    }

    /**
     * Keeps in kept the earlier send times that fall within the last intervalHours, and says
     * whether they already reach maxCount.
     */
    public static boolean isRateLimited(int maxCount, int intervalHours, JSONArray sent, List kept) {
        long since = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(intervalHours);
        for (int i = 0; i < sent.length(); i++) {
            long time = sent.optLong(i);
            if (time > since) {
                kept.add(time);
            }
        }
        return kept.size() >= maxCount;
    }
}
