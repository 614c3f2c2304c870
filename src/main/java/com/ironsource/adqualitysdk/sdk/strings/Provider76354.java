package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76354. */
class Provider76354 extends BaseInfoProvider.Hidden {
    Provider76354() {
        super(76354);
    }
}
