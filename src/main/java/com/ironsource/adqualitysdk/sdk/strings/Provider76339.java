package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76339. */
class Provider76339 extends BaseInfoProvider.Hidden {
    Provider76339() {
        super(76339);
    }

    static final class Secondary extends Provider76339 {
    }
}
