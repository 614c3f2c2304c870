package com.ironsource.adqualitysdk.sdk.i;

import java.util.HashMap;
import java.util.Map;

/** The adapter of the GDT SDK: it lends the rules no bridge function and finds the SDK's classes by name. */
public final class cf extends bd {
    public cf(String sdkPath) {
        super(sdkPath);
    }

    @Override
    public Map<String, BridgeHandler> getHandlers() {
        return new HashMap<>();
    }

    @Override
    public Class findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException absent) {
            return null;
        }
    }
}
