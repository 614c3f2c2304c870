package com.ironsource.adqualitysdk.sdk.strings;

/**
 * Describes one network the SDK can hook: its name, its SDK's package and entry class, and
 * the adapter that bridges it. A network whose SDK is not in the app gives no version.
 */
public abstract class BaseInfoProvider {
    private BaseAdapter2 adapter;

    public abstract BaseAdapter2 createSource();

    public abstract String getSourceName();

    public abstract String getDescriptor();

    public abstract Class getSdkClass();

    /** The SDK class the table checks for by name. */
    public String getClassName() {
        return getDescriptor();
    }

    /** Throws when the network's SDK is not in the app. */
    public void checkAvailability() throws ClassNotFoundException {
        if (getSdkClass() == null) {
            throw new ClassNotFoundException(getClassName());
        }
    }

    public final synchronized BaseAdapter2 getAdapter() {
        if (adapter == null) {
            adapter = createSource();
        }
        return adapter;
    }

    /** The network and its SDK version, or null when the SDK is absent. */
    public final AdapterVersions.Version getVersionInfo() {
        try {
            if (getSdkClass() == null) {
                return null;
            }
        } catch (Throwable absent) {
            return null;
        }
        BaseAdapter2 source = getAdapter();
        String version = source != null ? source.getRawSdkVersion() : null;
        return new AdapterVersions.Version(getSourceName(), version);
    }

    /** A network of the table whose name and SDK package are hidden strings: its SDK is found only when a class of that name is present. */
    static class Hidden extends BaseInfoProvider {
        private final int id;

        Hidden(int id) {
            this.id = id;
        }

        @Override
        public BaseAdapter2 createSource() {
            return null;
        }

        @Override
        public String getSourceName() {
            return com.StringDecoder.d(id);
        }

        @Override
        public String getDescriptor() {
            return com.StringDecoder.d(id);
        }

        @Override
        public Class getSdkClass() {
            try {
                return Class.forName(getDescriptor());
            } catch (ClassNotFoundException absent) {
                return null;
            }
        }
    }
}
