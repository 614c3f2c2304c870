package com.belrenor.adview;

import com.belrenor.webbridge3.MraidBridge;

/** The bridge a web view client holds for its ad view: hands the page's open and close on to the hosting view. */
public class AdViewBridge extends MraidBridge {
    public final AdViewHost owner;

    public AdViewBridge(AdViewHost owner) {
        this.owner = owner;
    }

    @Override
    public void open(String url) {
        owner.open(url);
    }

    @Override
    public void close() {
        owner.close();
    }
}
