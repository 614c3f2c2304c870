package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * One network's connector: its description, served under the network's name, and the rules'
 * session that hears the network's events through the adapter's bridge functions.
 */
public final class NetworkConnector {
    private final Context context;
    private final ConnectorUrl url;
    private final AdQualityApi api;
    private final DataStore dataStore;
    private final BaseAdapter2 adapter;
    private final Session session;
    private JSONObject description = new JSONObject();

    public NetworkConnector(Context context, ConnectorUrl url, AdQualityApi api, DataStore dataStore, BaseAdapter2 adapter) {
        this.context = context;
        this.url = url;
        this.api = api;
        this.dataStore = dataStore;
        this.adapter = adapter;
        this.session = new Session(url.getName(), adapter, dataStore);
    }

    /** Fetches the connector's description; false when the server has none. */
    public boolean load() {
        try {
            String body = NetworkClient2.extractBody(NetworkClient2.get(url.getUrl()));
            if (body == null) {
                return false;
            }
            description = new JSONObject(body);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Lends the rules the adapter's bridge functions. */
    public void start() {
        session.flush();
    }

    /** Hands an event to the rules; an event they take is reported. */
    public void dispatch(String eventName, List<Object> params) {
        if (Session.reportEvent(session, eventName, true, false, params)) {
            JSONObject data = new JSONObject();
            try {
                data.put("connector", getName());
                data.put("event", eventName);
            } catch (Exception ignored) {
            }
            api.sendEvent("ruleMatched", data);
        }
    }

    public void close() {
        session.getHandlers().clear();
    }

    public Session getSession() {
        return session;
    }

    public String getName() {
        return description.optString("name", url.getName());
    }

    public String getDisplayName() {
        return description.optString("displayName", getName());
    }

    public String getVersion() {
        return description.optString("version", null);
    }

    public String getLoadedVersion() {
        return adapter != null ? adapter.getSdkVersion() : null;
    }

    public String getMinSdkVersion() {
        return description.optString("minSdkVersion", null);
    }

    public String getMinVersion() {
        return description.optString("minVersion", null);
    }

    public String getMaxVersion() {
        return description.optString("maxVersion", null);
    }
}
