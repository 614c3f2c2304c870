package com.fyber.inneractive.sdk.model.vast;

import java.util.ArrayList;

/** The FMP end card's data in a VAST answer: the urls of the resources its page needs (b). */
public final class o {
    public final ArrayList b = new ArrayList();
}
