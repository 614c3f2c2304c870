package com.ironsource.adqualitysdk.sdk.strings;

import java.util.List;

/** Where a hooked SDK's bridge sends what it sees (a call made on a watched object). */
public interface BridgeCallback {
    void onEvent(String name, List<Object> args);
}
