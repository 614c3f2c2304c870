package com.brilano.sdk.core.api;

/** Constants of the public API. */
public class ATAdConst {
    /** The currency a network's price is given in. */
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
