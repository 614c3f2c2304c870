package com.fyber.inneractive.sdk.flow.endcard;

import com.fyber.inneractive.sdk.flow.x0;
import com.fyber.inneractive.sdk.model.vast.i;

import java.util.HashMap;

/**
 * The FMP end card: an HTML page made from the remote template, whose cached copy is kept under the
 * template's name (g_2), with the resources its page needs, by url.
 */
public final class o extends c {
    public final String g_2;
    public final HashMap<String, String> resources = new HashMap<>();
    private final p page = new p();

    public o(x0 adData, String template, int flags) {
        super(adData, null, flags);
        this.g_2 = template;
    }

    public p f() {
        return page;
    }

    @Override
    public i i() {
        return i.Html;
    }
}
