package com.brilano.sdk.core.common.util;

import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.BidResponse;

/**
 * The waterfall's order of offers: the higher eCPM first. compare answers -1 when the first offer
 * goes before the second, 1 when after, 0 on a tie; a missing offer goes last.
 */
public final class AdPriceComparator {
    private AdPriceComparator() {
    }

    public static int compare(AdOffer first, AdOffer second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return 1;
        }
        if (second == null) {
            return -1;
        }
        int order = Double.compare(second.getEcpm(), first.getEcpm());
        return order < 0 ? -1 : order > 0 ? 1 : 0;
    }

    /** The same order; a missing second offer goes after any offer, so the first offer of a scan wins. */
    public static int compareOffers(AdOffer first, AdOffer second) {
        return compare(first, second);
    }

    /** Bids in the same order by their sort price: the higher first, a missing bid last. */
    public static int compareBids(BidResponse first, BidResponse second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return 1;
        }
        if (second == null) {
            return -1;
        }
        return Integer.signum(Double.compare(second.sortPrice, first.sortPrice));
    }
}
