package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76356. */
class Provider76356 extends BaseInfoProvider.Hidden {
    Provider76356() {
        super(76356);
    }
}
