package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76341. */
class Provider76341 extends BaseInfoProvider.Hidden {
    Provider76341() {
        super(76341);
    }
}
