package com.belrenor.adview;

import com.belrenor.webbridge3.MraidBridge;

/** The ad view that hosts an MRAID page: opens its URLs and holds its play adapter (none for a page without video). */
public abstract class AdViewHost extends MraidBridge {
    public BasePlayAdapter playAdapter;
}
