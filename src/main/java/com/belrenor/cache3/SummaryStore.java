package com.belrenor.cache3;

import android.content.Context;

/**
 * The offers' summaries with their expiry, beside CounterStore's titles (AdLoader2.fillAdData
 * records both for ad type 67). Its rows are type 2, the project's own: CounterStore has 1.
 */
public final class SummaryStore extends BaseCache {
    private static volatile SummaryStore instance;

    public SummaryStore(Context context) {
        super(context);
    }

    public static SummaryStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SummaryStore.class) {
                if (instance == null) {
                    instance = new SummaryStore(context);
                }
            }
        }
        return instance;
    }

    @Override
    public int resolveCacheType() {
        return 2;
    }
}
