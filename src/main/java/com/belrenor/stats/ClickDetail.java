package com.belrenor.stats;

/** The result a resolved click left for its ad (kept in ClickResultStore): the URL it resolved to and its extra value. */
public final class ClickDetail {
    public String url;
    public String extra;

    public ClickDetail(String url, String extra) {
        this.url = url;
        this.extra = extra;
    }
}
