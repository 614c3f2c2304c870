package com.ironsource.adqualitysdk.sdk.strings;

/** One of the networks every init starts, named by the hidden string 76337 (StringTable's key names). */
final class TrailingDefaultProvider extends BaseInfoProvider.Hidden {
    TrailingDefaultProvider() {
        super(76337);
    }
}
