package com.mbridge.msdk.foundation.same.buffer;

import java.util.concurrent.ConcurrentHashMap;

/** The bid token each bidding unit last picked campaigns for, until its show ends. */
public class b {
    private static final ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();

    /** Keeps the token a unit picked campaigns for (maxVcn: the widest set count the pick asked). */
    public static void a(String unitId, String bidToken, int maxVcn) {
        if (unitId != null && bidToken != null) {
            tokens.put(unitId, bidToken);
        }
    }

    /** The unit's kept token, or null. */
    public static String d(String unitId) {
        return unitId == null ? null : tokens.get(unitId);
    }

    /** Forgets the unit's token once its show ended (key: the shown set's bid token key). */
    public static void d(String unitId, String key) {
        if (unitId != null) {
            tokens.remove(unitId);
        }
    }
}
