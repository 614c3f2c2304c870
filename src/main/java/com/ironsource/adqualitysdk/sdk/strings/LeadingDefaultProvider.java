package com.ironsource.adqualitysdk.sdk.strings;

/** One of the networks every init starts, named by the hidden string 76335 (StringTable's key names). */
final class LeadingDefaultProvider extends BaseInfoProvider.Hidden {
    LeadingDefaultProvider() {
        super(76335);
    }
}
