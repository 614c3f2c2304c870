package com.fyber.inneractive.sdk.click;

import java.util.ArrayList;

/** What following a click url gave: each url passed through, the final url and its page. */
public final class RedirectResponse {
    public final ArrayList<String> urls = new ArrayList<>();
    public String url;
    public String html;
}
