package com.belrenor.webbridge3;

/** What an MRAID page's open and close commands reach: the ad view holding the page. */
public abstract class MraidBridge {
    public abstract void open(String url);

    public abstract void close();
}
