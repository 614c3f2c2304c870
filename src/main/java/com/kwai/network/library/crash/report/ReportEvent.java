package com.kwai.network.library.crash.report;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;

/**
 * One client log event of the crash reporter: when and in which session it happened, the app,
 * device and network it came from, and what happened (an exception or a launch).
 */
public class ReportEvent {
    public long clientTimestamp;
    public long clientIncrementId;
    public String sessionId = "";
    public CommonPackage commonPackage;
    public StatPackage statPackage;

    /** Every public field under its own name; packages nest as objects. */
    public JSONObject toJson() {
        return write(this);
    }

    static JSONObject write(Object model) {
        JSONObject json = new JSONObject();
        for (Field field : model.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                Object value = field.get(model);
                if (value == null) continue;
                if (value instanceof Collection) {
                    JSONArray array = new JSONArray();
                    for (Object item : (Collection<?>) value) array.put(item);
                    json.put(field.getName(), array);
                } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    json.put(field.getName(), value);
                } else {
                    json.put(field.getName(), write(value));
                }
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    public static class CommonPackage {
        public IdentityPackage identityPackage;
        public AppPackage appPackage;
        public DevicePackage devicePackage;
        public NetworkPackage networkPackage;
        public LocationPackage locationPackage;
        public List<String> extraList;
        public String sdkVersion = "";
        public String extra = "";
    }

    public static class IdentityPackage {
        public String deviceId = "";
    }

    public static class AppPackage {
        public int platform;
        public String appId = "";
        public String name = "";
        public String sdkVersion = "";
        public int versionCode;
        public String channel = "";
        public String buildType = "";
    }

    public static class DevicePackage {
        public String osVersion = "";
        public String model = "";
        public String manufacturer = "";
    }

    public static class NetworkPackage {
        public int type;
        public String operatorName = "";
    }

    public static class LocationPackage {
        public String country = "";
        public double latitude;
        public double longitude;
    }

    public static class StatPackage {
        public ExceptionEvent exceptionEvent;
        public LaunchEvent launchEvent;
    }

    public static class ExceptionEvent {
        public int type;
        public String message = "";
        public UrlPackage urlPackage;
    }

    /** The page an event happened on; the reporter sends it empty. */
    public static class UrlPackage {
    }

    public static class LaunchEvent {
        public int launchSource;
        public boolean coldStart;
        public int launchMode;
    }
}
