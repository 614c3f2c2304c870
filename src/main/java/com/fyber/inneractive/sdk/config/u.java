package com.fyber.inneractive.sdk.config;

/** The SDK's advertising id settings (written from AuctionParametersImpl's reads, under the names it uses). */
public final class u {
    public static final w a = new w();
}
