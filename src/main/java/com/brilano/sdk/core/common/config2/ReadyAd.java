package com.brilano.sdk.core.common.config2;

/** An ad that became ready, told by its source item (BaseATActivity matches it by the item's id). */
public class ReadyAd {
    private final BaseItem adSource;

    public ReadyAd(BaseItem adSource) {
        this.adSource = adSource;
    }

    public BaseItem getAdSource() {
        return adSource;
    }
}
