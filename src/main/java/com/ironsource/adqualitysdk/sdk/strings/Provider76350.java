package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76350. */
class Provider76350 extends BaseInfoProvider.Hidden {
    Provider76350() {
        super(76350);
    }
}
