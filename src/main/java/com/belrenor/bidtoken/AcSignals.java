package com.belrenor.bidtoken;

import com.StringDecoder;

/**
 * Keys of the bid token. The events key is a hidden string whose id is not in the part: it gets a
 * token of its own (the stand-in's "s" + id form, with an id no pooled string uses), so the event
 * counts stay apart from the load records (44355) in the token.
 */
public final class AcSignals {
    public static final String EVENTS_KEY = StringDecoder.decode(-44355);

    private AcSignals() {
    }
}
