package com.kwai.network.library.crash.model.message;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * One recorded exception: what was thrown, where, and the state of the process at that moment.
 * toJson writes every public field under its own name and parseJson reads them back.
 */
public abstract class ExceptionMessage {
    public int exceptionType;
    public String type = "";
    public long timestamp;
    public long elapsedTime;
    public int pid;
    public int tid;
    public String processId = "";
    public String threadId = "";
    public String processName = "";
    public String threadName = "";
    public String threadState = "";
    public String fdState = "";
    public String foregroundState = "";
    public String packageName = "";
    public String sessionId = "";
    public String uuid = "";
    public String logUuid = "";
    public String crashId = "";
    public String fileKey = "";
    public boolean versionMatched;
    public String reason = "";
    public String details = "";
    public String errorMessage = "";
    public String content = "";
    public String rawContent = "";
    public String summary = "";
    public String stackTrace = "";
    public String javaStackTrace = "";
    public String causeName = "";
    public String causeTrace = "";
    public int traceMatchType;
    public String memoryInfo = "";
    public String diskInfo = "";
    public String runtimeInfo = "";
    public String recordJson = "";
    public String extraInfo = "";
    public String extraLog = "";
    public String logName = "";
    public String logContent = "";
    public String triggerInfo = "";
    public String path = "";
    public String firstSection = "";
    public String secondSection = "";
    public String thirdSection = "";
    public String fourthSection = "";
    public String fifthSection = "";
    public String signal = "";
    public String signalKind = "";
    public String shortInfo = "";
    public String primaryInfo = "";
    public String secondaryInfo = "";
    public long numericInfo;
    public String hexDump = "";
    public String frameAddress = "";
    public String frameLibrary = "";
    public int crashSource;
    public String crashDetail = "";

    /** The kind of message, put in front of the type names that the collector gives it. */
    public abstract String getTypePrefix();

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                json.put(field.getName(), field.get(this));
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    /** Fields missing from json keep their values. */
    public void parseJson(JSONObject json) {
        if (json == null) return;
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) continue;
            try {
                Class<?> t = field.getType();
                String name = field.getName();
                if (t == int.class) field.setInt(this, json.optInt(name));
                else if (t == long.class) field.setLong(this, json.optLong(name));
                else if (t == boolean.class) field.setBoolean(this, json.optBoolean(name));
                else field.set(this, json.optString(name));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
