package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76342. */
class Provider76342 extends BaseInfoProvider.Hidden {
    Provider76342() {
        super(76342);
    }
}
