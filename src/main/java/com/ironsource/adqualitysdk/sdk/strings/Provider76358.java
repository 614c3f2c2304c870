package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76358. */
class Provider76358 extends BaseInfoProvider.Hidden {
    Provider76358() {
        super(76358);
    }

    static final class Secondary extends Provider76358 {
    }
}
