package com.ironsource.adqualitysdk.sdk.strings;

/** One of the networks every init starts, named by the hidden string 76336 (StringTable's key names). */
final class MiddleDefaultProvider extends BaseInfoProvider.Hidden {
    MiddleDefaultProvider() {
        super(76336);
    }
}
