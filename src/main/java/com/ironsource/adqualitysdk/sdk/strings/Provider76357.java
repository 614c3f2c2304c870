package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76357. */
class Provider76357 extends BaseInfoProvider.Hidden {
    Provider76357() {
        super(76357);
    }
}
