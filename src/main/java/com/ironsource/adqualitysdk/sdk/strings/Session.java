package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One run of the rules for a hooked network: its handlers by event name, its global scope,
 * the bridge functions of the data store, and the adapter it watches through.
 */
public final class Session implements BridgeCallback {
    private final String sessionId = UUID.randomUUID().toString();
    private final String tag;
    private final BaseAdapter2 context;
    private final DataStore dataStore;
    private final Scope globals = new Scope(null);
    private final Map<String, EventHandler> handlers = new HashMap<>();

    public Session(String tag, BaseAdapter2 context, DataStore dataStore) {
        this.tag = tag;
        this.context = context;
        this.dataStore = dataStore;
    }

    public String getTag() {
        return tag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public BaseAdapter2 getContext() {
        return context;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public synchronized Map<String, EventHandler> getHandlers() {
        return handlers;
    }

    /** The handler a rule registered under a name, or null. */
    public synchronized EventHandler stop(String name) {
        return handlers.get(name);
    }

    /** Hands the data store the adapter's bridge functions before a call goes to it. */
    public void flush() {
        if (context != null) {
            dataStore.putAll(context.getHandlers());
        }
    }

    @Override
    public void onEvent(String name, List<Object> args) {
        reportEvent(this, name, true, false, args);
    }

    /** Runs the rules' handler of the event, if they have one; tells whether it took the event. */
    public static boolean reportEvent(Session session, String eventName, boolean sync, boolean force, List<Object> data) {
        if (session == null) {
            return false;
        }
        EventHandler handler = session.stop(eventName);
        if (handler == null) {
            return false;
        }
        try {
            EvalResult result = handler.handle(session.globals, session, data);
            return result != null && result.isConsumed();
        } catch (Exception e) {
            ErrorReporter2.report(session.tag, eventName, e, true, force, true);
            return false;
        }
    }

    /** An activity is watched when its class name is one of the targets or starts with one. */
    public static boolean isMonitored(Activity activity, List targets) {
        if (activity == null || targets == null) {
            return false;
        }
        String name = activity.getClass().getName();
        for (Object target : targets) {
            String prefix = String.valueOf(target);
            if (!prefix.isEmpty() && name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
