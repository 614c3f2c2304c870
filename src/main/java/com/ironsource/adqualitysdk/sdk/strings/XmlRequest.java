package com.ironsource.adqualitysdk.sdk.strings;

import java.util.HashMap;
import java.util.Map;

/**
 * The adapter of the Chartboost SDK: it lends the rules no bridge function of its own and finds the
 * SDK's classes by name.
 */
public final class XmlRequest extends BaseAdapter2 {

    public XmlRequest(String sdkPath) {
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
