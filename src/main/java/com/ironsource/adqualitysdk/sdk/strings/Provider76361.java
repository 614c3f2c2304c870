package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76361. */
class Provider76361 extends BaseInfoProvider.Hidden {
    Provider76361() {
        super(76361);
    }
}
