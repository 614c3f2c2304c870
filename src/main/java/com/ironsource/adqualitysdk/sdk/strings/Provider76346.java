package com.ironsource.adqualitysdk.sdk.strings;

/** A network of the SDK's table, named by the hidden string 76346. */
final class Provider76346 {
    static final class Primary extends BaseInfoProvider.Hidden {
        Primary() {
            super(76346);
        }
    }

    static final class Secondary extends BaseInfoProvider.Hidden {
        Secondary() {
            super(76346);
        }
    }
}
