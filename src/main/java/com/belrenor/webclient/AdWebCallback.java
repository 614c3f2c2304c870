package com.belrenor.webclient;

import com.belrenor.adextra.BaseAdData;

/** The owner of a page that splash3.WebViewHelper configures: it tells the page's client which ad the page belongs to. */
public interface AdWebCallback {
    BaseAdData getBaseAdContent();
}
