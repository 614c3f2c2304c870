package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76340. */
class Provider76340 extends BaseInfoProvider.Hidden {
    Provider76340() {
        super(76340);
    }
}
