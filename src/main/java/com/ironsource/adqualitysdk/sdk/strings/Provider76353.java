package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76353. */
class Provider76353 extends BaseInfoProvider.Hidden {
    Provider76353() {
        super(76353);
    }
}
