package com.belrenor.request4;

import com.belrenor.model2.Campaign3;

/** One campaign's click record in ClickTrackerRegistry's cache: the campaign as the page last gave it. */
public final class RequestEntry {
    public final String key;
    public Campaign3 campaign;

    public RequestEntry(String key, Campaign3 campaign) {
        this.key = key;
        this.campaign = campaign;
    }
}
