package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76359. */
class Provider76359 extends BaseInfoProvider.Hidden {
    Provider76359() {
        super(76359);
    }
}
