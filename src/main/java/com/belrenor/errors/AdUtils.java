package com.belrenor.errors;

import com.belrenor.ad.offer.AdOffer;

import java.math.BigDecimal;

/** The win notice's price text (AdInteractionCallback puts it into the offer's win URL). */
public final class AdUtils {
    private AdUtils() {
    }

    /** The price in plain decimal notation, never in exponent form (0.0000001 stays readable). */
    public static String formatPrice(AdOffer offer, double price) {
        return BigDecimal.valueOf(price).toPlainString();
    }
}
