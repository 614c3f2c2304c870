package com.fyber.inneractive.sdk.model.vast;

import com.fyber.inneractive.sdk.flow.storepromo.model.d;

import java.util.ArrayList;

/**
 * The store promo data of a VAST answer: the app's icon url (a), name (b), the promo page's template
 * url (c), its screenshot urls (f), its store metadata (h) and its publisher's name (i).
 */
public final class v {
    public String a;
    public String b;
    public String c;
    public final ArrayList f = new ArrayList();
    public d h;
    public String i;
}
