package com.ironsource.adqualitysdk.sdk.strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A hooked network's adapter: the bridge functions it lends to the rules, the network SDK's
 * version, and the SDK's classes looked up by name.
 */
public abstract class BaseAdapter2 {

    /** A bridge function: it gets the rule's arguments and the callback that hears the hooks. */
    public interface BridgeHandler {
        Object handle(List<Object> args, BridgeCallback callback);
    }

    /** The hooked SDK's package, as its network description gives it. */
    private final String sdkPath;

    protected BaseAdapter2(String sdkPath) {
        this.sdkPath = sdkPath;
    }

    public abstract Map<String, BridgeHandler> getHandlers();

    public abstract Class findClass(String className);

    public String getSdkVersion() {
        return null;
    }

    /** The version as the connector compares it; the plain SDK version unless the adapter knows better. */
    public String getRawSdkVersion() {
        return getSdkVersion();
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isReady() {
        return true;
    }

    /** Tells the callback that a watched object saw a call: the object first, then the call's arguments. */
    public final void registerHandler(Object source, BridgeCallback callback, String name, Object... args) {
        if (callback == null) {
            return;
        }
        List<Object> event = new ArrayList<>();
        event.add(source);
        if (args != null) {
            event.addAll(Arrays.asList(args));
        }
        callback.onEvent(name, event);
    }
}
