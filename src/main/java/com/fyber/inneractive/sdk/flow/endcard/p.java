package com.fyber.inneractive.sdk.flow.endcard;

/** The FMP end card's page: its HTML once it is in (a), and who is told when it is (k). */
public final class p {
    public String a;
    public Runnable k;
}
