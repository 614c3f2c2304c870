package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76347. */
final class Provider76347 {
    static final class Primary extends BaseInfoProvider.Hidden {
        Primary() {
            super(76347);
        }
    }

    static final class Secondary extends BaseInfoProvider.Hidden {
        Secondary() {
            super(76347);
        }
    }
}
