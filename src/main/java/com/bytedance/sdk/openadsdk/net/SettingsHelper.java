/*
 * Exposes typed reads of remote settings through a single lazily built EventUploader. The
 * EventUploader's SdkEnvironment draws its handler, executor, context, channel, request body,
 * headers and response decryption from SDK singletons. Every reader goes through
 * getSettingsClient, which builds the client on first use. getIntFromJson and getStringFromJson
 * parse one JSON-valued setting and memoize its fields in valueCache. Several flags are gated
 * twice: the group's enable field must equal 1 before its other fields count. The client's
 * callbacks record monitor events and, on success, refresh dependent caches, while
 * startReportingOnce triggers scheduling at most once.
 */
package com.bytedance.sdk.openadsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;
import com.bytedance.sdk.component.embedapplog.PangleEncryptManager;
import com.bytedance.sdk.component.utils.ContextParamsUtils;
import com.bytedance.sdk.component.utils.DeviceStateUtils;
import com.bytedance.sdk.component.utils.HandlerThreadUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CryptHelper;
import com.bytedance.sdk.openadsdk.core.EncryptParams;
import com.bytedance.sdk.openadsdk.core.HandlerHolder;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.core.settings.SettingsParams;
import com.bytedance.sdk.openadsdk.core.register.SdkStatusManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorRecordSource;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;
import com.bytedance.sdk.openadsdk.config2.RemoteSettings;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.SettingsReportUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.bytedance.sdk.openadsdk.precache.WebResourceCache;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.support.ObjectFactory;
import evbelor.vfito.TextJoiner;

/**
 * Static entry point to one shared settings client (EventUploader), created lazily. Every reader returns its default
 * when the client is missing. Grouped values are fields inside one JSON setting and are cached
 * after their first parse.
 */
public class SettingsHelper {

    /**
     * Assigned under the class lock in getOrCreateClient; volatile so the unlocked first check
     * sees the published reference.
     */
    private static volatile EventUploader instance;
    /**
     * Written by the environment's getExtraInfo each time it builds the value, and read by onError
     * when reporting a failure; null until the first build.
     */
    public static String extraInfo;
    /**
     * Guards startReportingOnce so that scheduleNext is reached at most once per process.
     */
    private static final AtomicBoolean reportingStarted = new AtomicBoolean(false);
    /**
     * Holds parsed fields of JSON settings, keyed by setting key, separator and field key; values
     * are Integer or String, and nothing in this class removes them, so a field keeps its first
     * parsed value.
     */
    public static final ConcurrentHashMap<String, Object> valueCache = new ConcurrentHashMap<>();

    /**
     * True only when the group is enabled and this field reads exactly 1; any other value, a
     * missing field or unparsable JSON gives false.
     */
    public static boolean isGroupFlag14011Enabled() {
        return isGroupEnabled() && (getIntFromJson(StringDecoder.d(14010), StringDecoder.d(14011), 0) == 1);
    }
    public static int getGroupValue14012() {
        if (isGroupEnabled()) {
            return getIntFromJson(StringDecoder.d(14010),StringDecoder.d(14012), 0);
        } else {
            return 0;
        }
    }

    public static boolean isFlag14013Enabled() {
        return getInt(StringDecoder.d(14013),  0) == 1;
    }

    /**
     * Gate for the grouped readers: the group's enable field must be exactly 1, so 0, 2 or a
     * missing field all disable the group.
     */
    public static boolean isGroupEnabled() {
        return  getIntFromJson(StringDecoder.d(14010),StringDecoder.d(9702), 0) == 1;
    }

    public static boolean isFlag14014Enabled() {
        return getInt(StringDecoder.d(14014), 0) == 1;
    }

    public static boolean isGroupFlag14015Enabled() {
        return isGroupEnabled() && (getIntFromJson( StringDecoder.d(14010),StringDecoder.d(14015), 0) == 1);
    }

    public static boolean isFlag14016Enabled() {
        return getInt(StringDecoder.d(14016), 0) == 1;
    }

    /**
     * Each call passes the current app context and config id, but only the call that actually
     * builds the client uses them.
     */
    private static EventUploader getSettingsClient() {
        return getOrCreateClient(AppContext.get(), AdConfigManager.getInstance().getConfigId());
    }

    public static int getInt(String key, int defaultValue) {
        EventUploader settingsClient = getSettingsClient();
        return settingsClient != null ? settingsClient.getInt(key, defaultValue) : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        EventUploader settingsClient = getSettingsClient();
        return settingsClient != null ? settingsClient.getLong(key, defaultValue) : defaultValue;
    }

    public static int getIntFromJson(String settingKey, String key, int defaultValue) {
        if (TextUtils.isEmpty(settingKey) || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        // Parsed values are cached under the joined setting and field keys
        String cacheKey = TextJoiner.join(settingKey, StringDecoder.d(638), key);
        ConcurrentHashMap<String, Object> map = valueCache;
        Object obj = map.get(cacheKey);
        // A String cached under the same key by getStringFromJson fails this check, so the field
        // is parsed again as an int and the entry is overwritten with an Integer.
        if (obj != null && (obj instanceof Integer)) {
            return (Integer) obj;
        }
        try {
            // If no client exists, this call throws NullPointerException, which the catch below
            // turns into the default.
            String string = getSettingsClient().getString(settingKey, "");
            // An empty or missing setting is not cached, so later calls look again once settings
            // arrive.
            if (TextUtils.isEmpty(string)) {
                return defaultValue;
            }
            // The default is also cached when the field is absent or not numeric; for example, a
            // setting {"a":"x"} read for field a with default 0 caches 0.
            int optInt = PangleVideoBridge.jsonObjectInit(string).optInt(key, defaultValue);
            map.put(cacheKey, Integer.valueOf(optInt));
            return optInt;
        } catch (Throwable th2) {
            LogUtils2.log(StringDecoder.d(14005), th2.getMessage());
            return defaultValue;
        }
    }

    /**
     * Builds the shared client with double-checked locking. The anonymous environment captures
     * context and str, so only the arguments of the call that builds the client are ever used. If
     * construction throws, the error is swallowed, instance stays null, and the next call tries
     * again.
     */
    public static EventUploader getOrCreateClient(final Context context, final String str) {
        if (instance == null) {
            synchronized (SettingsHelper.class) {
                if (instance == null) {
                    try {
                        EventUploader actionState = new EventUploader(new SdkEnvironment() {
                            @Override
                            public Handler getHandler() {
                                return HandlerHolder.getHandler();
                            }

                            @Override
                            public String getExtraInfo() {
                                // The built URL is also stored in the static extraInfo so that
                                // onError can report it.
                                String nb = AdUtils.buildUrl(StringDecoder.d(14002), false, true);
                                extraInfo = nb;
                                return nb;
                            }

                            @Override
                            public boolean isBlocked() {
                                return SdkStatusManager.getInstance().isDisabled();
                            }

                            @Override
                            public Context getContext() {
                                Context context2 = context;
                                // Falls back to the global app context when getOrCreateClient was
                                // given a null context.
                                return context2 != null ? context2 : AppContext.get();
                            }

                            @Override
                            public String getChannel() {
                                // A non-default device state gives a channel made of a prefix plus
                                // the state name; otherwise a fixed channel string is used.
                                if (!DeviceStateUtils.isDefaultState(getContext())) {
                                    return StringDecoder.d(14003) + DeviceStateUtils.getStateName(getContext());
                                }
                                return StringDecoder.d(14004);
                            }

                            @Override
                            public HandlerThread createThread(String name, int priority) {
                                return HandlerThreadUtils.newThread(name, priority);
                            }

                            @Override
                            public ExecutorService getExecutor() {
                                return ThreadUtils.getExecutor();
                            }

                            @Override
                            public JSONObject mergeConfig(JSONObject jSONObject) {
                                JSONObject jVar = jSONObject;
                                // Reads the encryption type (default -1) and the payload from the
                                // response. If decryption yields non-empty text, that text parsed
                                // as JSON replaces the response; if parsing fails, the original
                                // object is returned unchanged.
                                int optInt = jVar.optInt(StringDecoder.d(702), -1);
                                String optString = jVar.optString(StringDecoder.d(710));
                                String nb = CryptHelper.decrypt(optInt, optString);
                                if (!TextUtils.isEmpty(nb)) {
                                    try {
                                        jVar = PangleVideoBridge.jsonObjectInit(nb);
                                    } catch (Throwable th2) {
                                        // ignore
                                    }
                                }
                                return jVar;
                            }

                            @Override
                            public JSONObject getConfigJson() {
                                JSONObject jVarInit;
                                String key = StringDecoder.d(4416);
                                try {
                                    // The request body is device and context params as JSON. Its
                                    // id key is taken from the params if present, else from str,
                                    // else from the current config id; with none of these the body
                                    // is null.
                                    jVarInit = SettingsParams.toJson(ContextParamsUtils.build(AppContext.get(), 0L));
                                    if (!jVarInit.has(key)) {
                                        if (!TextUtils.isEmpty(str)) {
                                            jVarInit.put(key, str);
                                        } else if (!TextUtils.isEmpty(AdConfigManager.getInstance().getConfigId())) {
                                            jVarInit.put(key, AdConfigManager.getInstance().getConfigId());
                                        } else {
                                            return null;
                                        }
                                    }
                                // Only a body that reaches this point is encrypted; any exception
                                // along the way is logged and null is returned.
                                return CryptHelper.encrypt(PangleEncryptConstant.CryptDataScene.STRATEGY, jVarInit);
                                } catch (Throwable th2) {
                                    LogUtils2.log(StringDecoder.d(14005), th2.getMessage());
                                }
                                return null;
                            }

                            @Override
                            public Map<String, String> getHeaders() {
                                String prefKey = StringDecoder.d(716);
                                HashMap<String, String> map = new HashMap<>();
                                // This header is always sent; the next block adds two more only
                                // when the stored preference string is non-empty.
                                map.put(StringDecoder.d(705), AdUtils.getHeaderInfo());
                                String stringValue = com.bytedance.sdk.openadsdk.storage.prefs.PrefsHelper.getString(StringDecoder.d(664), prefKey, "");
                                if (!stringValue.isEmpty()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put(StringDecoder.d(695), stringValue);
                                    } catch (JSONException e) {
                                    }
                                    // The stored value is wrapped in a one-field JSON object and
                                    // encrypted; a null result adds no encrypted headers.
                                    JSONObject jSONObjectEncryptType4 = PangleEncryptManager.encryptType4(
                                            jSONObject,
                                            new EncryptParams(PangleEncryptConstant.CryptDataScene.UNKNOWN)
                                    );
                                    if (jSONObjectEncryptType4 != null) {
                                        map.put(StringDecoder.d(14006), jSONObjectEncryptType4.optString(StringDecoder.d(710)));
                                        int type = jSONObjectEncryptType4.optInt(StringDecoder.d(702));
                                        String keyType = StringDecoder.d(702);
                                        // Encryption type 4 maps to one header value, and every
                                        // other type maps to a second one.
                                        if (type == 4) {
                                            map.put(keyType,  StringDecoder.d(704));
                                        } else {
                                            map.put(keyType, StringDecoder.d(5286));
                                        }
                                    }
                                }
                                // A failure to read this header value is ignored, so the other
                                // headers are still returned.
                                try {
                                    map.put(StringDecoder.d(14007), SettingsManager.getInstance().getHeaderValue());
                                } catch (Throwable th2) {
                                }
                                return map;
                            }
                        });
                        instance = actionState;
                        // The callbacks tie the client's request lifecycle to monitoring:
                        // beforeRequest queues a deferred record, onError adds one immediately and
                        // reports the failure, and onSuccess adds a record and refreshes
                        // dependents.
                        actionState.setSettings(new ClientCallback() {
                             @Override
                             public void onSuccess() {
                                 MonitorManager.addRecord(new MonitorRecordSource() {
                                     @Override
                                     public MonitorRecord createRecord() {
                                         return ObjectFactory.create(StringDecoder.d(14008));
                                     }
                                 });
                                  // After a successful fetch, dependent components re-read their
                                  // state: remote settings, the web resource cache and the load
                                  // report.
                                  RemoteSettings.getInstance().fetchSettings();
                                  WebResourceCache.getInstance().refresh();
                                  SettingsReportUtils.onLoaded();
                                  // Common params receive this setting only when it is non-empty;
                                  // otherwise update gets an empty map.
                                  HashMap<String, Object> map = new HashMap<>();
                                  String key = StringDecoder.d(14009);
                                  String string = SettingsHelper.getString(key, "");
                                  if (!TextUtils.isEmpty(string)) {
                                    map.put(key, string);
                                  }
                                com.bytedance.sdk.openadsdk.core.params.CommonParams.update(map);
                            }

                             @Override
                             public void beforeRequest() {
                                 MonitorManager.addRecordDeferred(new MonitorRecordSource() {
                                     @Override
                                     public MonitorRecord createRecord() {
                                         return ObjectFactory.create(StringDecoder.d(14008));
                                     }
                                 });
                             }

                             @Override
                             public void onError(int i10, String str) {
                                 MonitorManager.addRecordNow(new MonitorRecordSource() {
                                     @Override
                                     public MonitorRecord createRecord() {
                                         return ObjectFactory.create(StringDecoder.d(14008));
                                     }
                                 });
                                 // The report carries the URL from the environment's most recent
                                 // getExtraInfo call, which is null if that method never ran.
                                 SettingsReportUtils.onFailed(SettingsHelper.extraInfo);
                             }
                         });
                    } catch (Throwable th2) {
                        th2.getMessage();
                    }
                }
            }
        }
        return instance;
    }

    public static <T> T getValueWithParser(String key, T defaultValue, SettingsValue.Parser<T> parser) {
        EventUploader settingsClient = getSettingsClient();
        return settingsClient != null ? settingsClient.getValue(key, defaultValue, parser) : defaultValue;
    }

    public static String getString(String key,  String defaultValue) {
        EventUploader settingsClient = getSettingsClient();
        return settingsClient != null ? settingsClient.getString(key, defaultValue) : defaultValue;
    }

    /**
     * Same lookup and caching as getIntFromJson, but for Strings; an Integer cached under the same
     * key is ignored and then replaced.
     */
    public static String getStringFromJson(String settingKey, String key, String defaultValue) {
        if (TextUtils.isEmpty(settingKey) || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        String cacheKey = TextJoiner.join(settingKey, StringDecoder.d(638), key);
        ConcurrentHashMap<String, Object> map = valueCache;
        Object obj = map.get(cacheKey);
        if (obj != null && (obj instanceof String)) {
            return (String) obj;
        }
        try {
            String string = getSettingsClient().getString(settingKey, "");
            if (TextUtils.isEmpty(string)) {
                return defaultValue;
            }
            // When the field is absent, the returned default is cached as well, so later calls
            // return it without reparsing.
            String optString = PangleVideoBridge.jsonObjectInit(string).optString(key, defaultValue);
            map.put(cacheKey, optString);
            return optString;
        } catch (Throwable th2) {
            LogUtils2.log(StringDecoder.d(14005), th2.getMessage());
            return defaultValue;
        }
    }

    public static void startReportingOnce() {
        // Nothing is scheduled while the SDK is disabled, and the flag stays unset so that a later
        // call can still start.
        if (SdkStatusManager.getInstance().isDisabled()) {
            return;
        }
        EventUploader actionState = getSettingsClient();
        if (actionState != null) {
            // The flag is set only once a client exists, so a call made before the client can be
            // built does not use up the single start.
            if (reportingStarted.getAndSet(true)) {
                return;
            }
            actionState.scheduleNext();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        EventUploader actionState = getSettingsClient();
        return actionState != null ? actionState.getBoolean(key, defaultValue) : defaultValue;
    }

    public static int getGroupValue14017() {
        if (isGroupEnabled()) {
            return getIntFromJson(StringDecoder.d(14010), StringDecoder.d(14017), 0);
        } else {
            return 0;
        }
    }

    public static boolean isFlag14018Enabled() {
        return getInt(StringDecoder.d(14018), 0) == 1;
    }
}
