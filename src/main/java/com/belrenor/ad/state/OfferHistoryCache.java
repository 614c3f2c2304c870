package com.belrenor.ad.state;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The offer title histories read so far, by history key (newest title first), and the lock that
 * OfferHistoryWriter holds while it reads, changes and stores one.
 */
public final class OfferHistoryCache {
    public final Object lock = new Object();
    public final HashMap<String, ArrayList<String>> historyMap = new HashMap<>();
}
