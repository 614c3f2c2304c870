package com.kwai.network.core;

/** The init chain's request: it carries the chain's Holder to every step (AdRequest2 is the HTTP request). */
public class InitRequest {
    public final Holder holder;

    public InitRequest(Holder holder) {
        this.holder = holder;
    }
}
