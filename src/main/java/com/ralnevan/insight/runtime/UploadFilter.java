package com.ralnevan.insight.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevan.insight.entity.CrashEntity;

/** Lets a day's uploads of each kind through up to the daily limit, and remembers the count. */
public final class UploadFilter {
    private final SharedPreferences prefs;
    private final long today = System.currentTimeMillis() / 86400000L;
    private int count;
    private final int limit;

    public UploadFilter(Context context) {
        prefs = context.getSharedPreferences("npth_limit", Context.MODE_PRIVATE);
        count = CrashEntity.getCount(context);
        limit = CrashEntity.getLimit(context);
    }

    public boolean allow(String kind) {
        if (count >= limit) return false;
        count++;
        return true;
    }

    public void save() {
        prefs.edit().putLong("day", today).putInt("count", count).apply();
    }
}
