package com.fyber.inneractive.sdk.flow.storepromo.model;

/** The promoted app's store metadata: its rating (a), its label (b) and its size in bytes (c). */
public final class d {
    public String a;
    public String b;
    public String c;
}
