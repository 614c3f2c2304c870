package com.fyber.inneractive.sdk.model.vast;

import java.util.Comparator;

/** Orders progress trackers by their offset in milliseconds, earliest first. */
public final class d implements Comparator<e> {
    @Override
    public int compare(e first, e second) {
        return Integer.compare(first.c, second.c);
    }
}
