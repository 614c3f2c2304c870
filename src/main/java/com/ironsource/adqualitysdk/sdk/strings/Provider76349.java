package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76349. */
class Provider76349 extends BaseInfoProvider.Hidden {
    Provider76349() {
        super(76349);
    }
}
