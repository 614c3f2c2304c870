package com.belrenor.model2;

import java.io.Serializable;
import java.util.ArrayList;

/** One tracking entry of a linked offer (Campaign2.trackings): its urls, which the preload fetches. */
public final class AdTracking implements Serializable {
    public ArrayList<String> urls;
}
