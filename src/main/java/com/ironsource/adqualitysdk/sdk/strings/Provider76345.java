package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76345. */
class Provider76345 extends BaseInfoProvider.Hidden {
    Provider76345() {
        super(76345);
    }
}
