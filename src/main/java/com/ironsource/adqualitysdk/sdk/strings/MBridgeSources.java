package com.ironsource.adqualitysdk.sdk.strings;

import java.util.HashMap;
import java.util.Map;

/** The adapters of the Mintegral and MBridge SDKs: they lend the rules no bridge function and find the SDKs' classes by name. */
public final class MBridgeSources {
    private MBridgeSources() {
    }

    public static final class MIntegralKeySource extends BaseAdapter2 {
        public MIntegralKeySource(String sdkPath) {
            super(sdkPath);
        }

        @Override
        public Map<String, BridgeHandler> getHandlers() {
            return new HashMap<>();
        }

        @Override
        public Class findClass(String className) {
            return classNamed(className);
        }
    }

    public static final class MBridgeKeySource extends BaseAdapter2 {
        public MBridgeKeySource(String sdkPath) {
            super(sdkPath);
        }

        @Override
        public Map<String, BridgeHandler> getHandlers() {
            return new HashMap<>();
        }

        @Override
        public Class findClass(String className) {
            return classNamed(className);
        }
    }

    private static Class classNamed(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException absent) {
            return null;
        }
    }
}
