package com.belrenor.splash3;

import android.view.View;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;

/**
 * Ties an ad and its request to the root view that shows it (the end cards' pages, the banner's
 * root). Its callers hand it nothing else and read nothing back, so it keeps what it is given.
 */
public final class AdViewBinder {
    public final BaseAdData adData;
    public final AdRequestInfo adRequestInfo;
    public View root;

    public AdViewBinder(BaseAdData adData, AdRequestInfo adRequestInfo) {
        this.adData = adData;
        this.adRequestInfo = adRequestInfo;
    }

    public void bind(View root) {
        this.root = root;
    }
}
