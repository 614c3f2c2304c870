package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76352. */
class Provider76352 extends BaseInfoProvider.Hidden {
    Provider76352() {
        super(76352);
    }
}
