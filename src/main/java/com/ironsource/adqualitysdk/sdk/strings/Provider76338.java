package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76338. */
class Provider76338 extends BaseInfoProvider.Hidden {
    Provider76338() {
        super(76338);
    }
}
