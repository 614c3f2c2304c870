package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76344. */
class Provider76344 extends BaseInfoProvider.Hidden {
    Provider76344() {
        super(76344);
    }
}
