package com.belrenor.sdk.api;

/** Constants of the SDK's public API. */
public final class SDMAdConst {
    private SDMAdConst() {
    }

    /** The currencies an offer's price may be in. */
    public static final class CURRENCY {
        public static final String USD = "USD";

        private CURRENCY() {
        }
    }
}
