package com.applovin.impl.sdk.ad;

import com.applovin.impl.adview.e;

/** A full-screen ad: whether it hides its close button, and the button's style. */
public class a_2 {
    private final boolean closeButtonHidden;
    private final e.a_2 closeStyle;

    public a_2(boolean closeButtonHidden, e.a_2 closeStyle) {
        this.closeButtonHidden = closeButtonHidden;
        this.closeStyle = closeStyle;
    }

    public boolean f1() {
        return closeButtonHidden;
    }

    public e.a_2 Z0() {
        return closeStyle;
    }
}
