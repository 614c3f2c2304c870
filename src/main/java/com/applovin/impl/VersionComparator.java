package com.applovin.impl;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;

/** Compares dotted versions, and matches rules against the device's OS version. */
public final class VersionComparator {

    /** -1, 0 or 1 as a is lower than, equal to or higher than b, part by part. */
    public static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? part(pa[i]) : 0;
            int y = i < pb.length ? part(pb[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int part(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean matches(String version) {
        return !TextUtils.isEmpty(version) && compare(version, Build.VERSION.RELEASE) == 0;
    }

    public static boolean matchesList(List list) {
        for (Object v : list) {
            if (v != null && matches(v.toString())) return true;
        }
        return false;
    }
}
