package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76355. */
class Provider76355 extends BaseInfoProvider.Hidden {
    Provider76355() {
        super(76355);
    }
}
