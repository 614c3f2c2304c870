package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76348. */
class Provider76348 extends BaseInfoProvider.Hidden {
    Provider76348() {
        super(76348);
    }
}
