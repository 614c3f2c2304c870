package com.brilano.sdk.core.net.compare;

/**
 * Turns a network's price text into the number the reporter sends (AdReporter: network firm 8's
 * extra price). The tree holds no per-network conversion rule, so the value is the price itself;
 * text that is not a number gives 0.
 */
public final class PriceConverter {
    private PriceConverter() {
    }

    public static double convert(int networkFirmId, String price) {
        try {
            return Double.parseDouble(price);
        } catch (Throwable e) {
            return 0d;
        }
    }
}
