package com.belrenor.order;

import java.util.ArrayList;
import java.util.List;

/** Puts a unit's campaigns in play order for the reward activity: the listed campaigns, in their order, without empty entries. */
public final class OrderHelper {
    private static final OrderHelper INSTANCE = new OrderHelper();

    public static OrderHelper getInstance() {
        return INSTANCE;
    }

    /** The campaigns to play in turn; null when there is no list. */
    public static ArrayList buildOrder(List campaigns) {
        if (campaigns == null) {
            return null;
        }
        ArrayList ordered = new ArrayList();
        for (Object campaign : campaigns) {
            if (campaign != null) {
                ordered.add(campaign);
            }
        }
        return ordered;
    }
}
