package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76362. */
class Provider76362 extends BaseInfoProvider.Hidden {
    Provider76362() {
        super(76362);
    }
}
