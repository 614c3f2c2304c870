package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76351. */
class Provider76351 extends BaseInfoProvider.Hidden {
    Provider76351() {
        super(76351);
    }
}
