package com.belrenor.stats;

/** The result a resolved click left for its ad (kept in ClickResultStore): its extra value. */
public final class ClickDetail {
    public String extra;
}
