package com.ironsource.adqualitysdk.sdk.strings;

import java.util.HashMap;
import java.util.Map;

/**
 * The adapter of the AppLovin SDK: it lends the rules no bridge function of its own and finds the
 * SDK's classes by name.
 */
public final class StreamRequest extends BaseAdapter2 {

    public StreamRequest(String sdkPath) {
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
