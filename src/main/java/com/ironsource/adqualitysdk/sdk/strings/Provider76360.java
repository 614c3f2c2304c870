package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76360. */
class Provider76360 extends BaseInfoProvider.Hidden {
    Provider76360() {
        super(76360);
    }
}
