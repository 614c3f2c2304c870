package com.fyber.inneractive.sdk.click;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

/** Orders resolved activities by package and class, so one app's activity is found in a set. */
public final class ResolveInfoComparator implements Comparator<ResolveInfo> {
    @Override
    public int compare(ResolveInfo a, ResolveInfo b) {
        int byPackage = a.activityInfo.packageName.compareTo(b.activityInfo.packageName);
        return byPackage != 0 ? byPackage : a.activityInfo.name.compareTo(b.activityInfo.name);
    }
}
