package com.belrenor.packages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Which installed activities can handle an intent; null when the query fails. */
public final class PackageQuery {
    private PackageQuery() {
    }

    public static List<ResolveInfo> queryActivities(Context context, Intent intent) {
        try {
            return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Throwable t) {
            return null;
        }
    }
}
