package com.ironsource.adqualitysdk.sdk.strings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The bridge functions the connected networks' adapters lend to the rules, by name. */
public final class DataStore {
    private final Map<String, BaseAdapter2.BridgeHandler> handlers = new HashMap<>();

    public synchronized void putAll(Map<String, ? extends BaseAdapter2.BridgeHandler> adapterHandlers) {
        if (adapterHandlers != null) {
            handlers.putAll(adapterHandlers);
        }
    }

    public Object invoke(Session session, String name, List<Object> args, ConfigHolder2 scope) {
        BaseAdapter2.BridgeHandler handler;
        synchronized (this) {
            handler = handlers.get(name);
        }
        if (handler == null) {
            throw new IllegalArgumentException(name);
        }
        return handler.handle(args, session);
    }
}
