package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76343. */
final class Provider76343 {
    static final class Primary extends BaseInfoProvider.Hidden {
        Primary() {
            super(76343);
        }
    }

    static final class Secondary extends BaseInfoProvider.Hidden {
        Secondary() {
            super(76343);
        }
    }
}
