package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76363. */
class Provider76363 extends BaseInfoProvider.Hidden {
    Provider76363() {
        super(76363);
    }
}
