/*
 * Periodically POSTs a JSON configuration to a URL taken from the environment and stores the
 * server's reply as local settings. The constructor wraps the given environment in
 * FallbackEnvironment and opens a SharedPrefsStore named after the channel, adding a fixed prefix
 * when the channel lacks it. sendRequest runs the upload on the environment's executor. On a 200
 * reply it clears the store and the in-memory cache and then saves the merged result; either way
 * it records the run time and calls scheduleNext, which posts refreshTask on the environment's
 * handler for the next round. The typed getters read from the store, and getValue also caches
 * parsed objects until the next successful refresh.
 */
package com.bytedance.sdk.openadsdk.net;

import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.safedk.android.internal.partials.PangleNetworkBridge;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 配置上报器
 * 负责上传配置数据并获取返回的配置
 */
public class EventUploader {
    /**
     * Used only as the log tag in this class.
     */
    private final String reportUrl = SigL360.d(35445);
    private SdkEnvironment config;             // 上报配置
    private SharedPrefsStore prefs = null;     // 本地存储
    /**
     * Counts every started upload, whether it succeeds or fails; scheduleNext stops posting new
     * rounds once the count passes 24.
     */
    private int retryCount = 0;                // 请求次数
    /**
     * Holds objects parsed by getValue; it is emptied on each successful refresh so that objects
     * parsed from the replaced store are not served.
     */
    private final ConcurrentHashMap<String, Object> valueCache = new ConcurrentHashMap<>();  // 缓存
    private ClientCallback settings;      // 设置监听器

    // 定时刷新任务
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            sendRequest();
        }
    };

    /**
     * 构造方法
     * @param parent 配置环境
     */
    public EventUploader(SdkEnvironment parent) {
        this.config = new FallbackEnvironment(parent);
        String channel = config.getChannel();
        String mergeChannel = channel;
        // Only a non-empty channel without the prefix gets it, so the name is never prefixed
        // twice; a null or empty channel is used unchanged.
        if(!TextUtils.isEmpty(channel) && !channel.startsWith(SigL360.d(35449)))
            mergeChannel = SigL360.d(35450) + channel;
        this.prefs = new SharedPrefsStore(config.getContext(),mergeChannel);
    }

    private void sendRequest() {
        // Returns without rescheduling when the URL, the headers-independent body or the extra
        // info is missing, or when the environment is blocked, so no new round is queued from
        // here.
        if(config == null || config.getExtraInfo() == null || config.getConfigJson() == null || config.isBlocked())
            return;
        config.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Incremented before the attempt, so failed attempts also count toward the
                // 24-round limit.
                retryCount++;
                HttpURLConnection connection = null;
                try {
                    if(settings != null) settings.beforeRequest();
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(config.getExtraInfo()).openConnection());
                    if(config.getHeaders() != null && config.getHeaders().size() > 0) {
                        for(Map.Entry<String,String> header : config.getHeaders().entrySet()) {
                            connection.addRequestProperty(header.getKey(),header.getValue());
                        }
                    }
                    connection.setRequestMethod(SigL360.d(272));
                    connection.setRequestProperty(SigL360.d(701), SigL360.d(6212));
                    OutputStream stream = null;
                    try {
                        stream = PangleNetworkBridge.urlConnectionGetOutputStream(connection);
                        stream.write(config.getConfigJson().toString().getBytes());
                    } finally {
                        if(stream != null)
                            stream.close();
                    }

                    int code = PangleNetworkBridge.httpUrlConnectionGetResponseCode(connection);
                    Log.i(reportUrl, SigL360.d(35446));
                    // Only HTTP 200 counts as success; any other code, including other 2xx codes,
                    // goes to onError with the server's message.
                    if (code == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(PangleNetworkBridge.urlConnectionGetInputStream(connection)));
                        StringBuffer stringBuffer = new StringBuffer();
                        String temp = null;
                        try {
                            while ((temp = reader.readLine()) != null) {
                                stringBuffer.append(temp);
                            }
                        } finally {
                            reader.close();
                        }
                        String content = stringBuffer.toString();
                        // The response is merged with the environment's config. The store is then
                        // cleared before putAll, so keys absent from the merged result are removed
                        // rather than left behind.
                        JSONObject result = config.mergeConfig(PangleVideoBridge.jsonObjectInit(content));
                        prefs.clear();
                        clearCache();
                        prefs.putAll(result);
                        if(settings != null) settings.onSuccess();
                    } else {
                        if(settings != null) settings.onError(code, connection.getResponseMessage());
                    }
                } catch (Throwable e) {
                    // Network, parsing and callback exceptions all end here, and onError receives
                    // -1 as the code.
                    Log.e(reportUrl, e.getMessage() == null ? SigL360.d(35447) : e.getMessage());
                    if(settings != null) settings.onError(-1, e.getMessage());
                } finally {
                    if(connection != null)
                        connection.disconnect();
                }
                // Runs after both success and failure, so the next delay is measured from this
                // attempt.
                prefs.putLong(SigL360.d(35448), System.currentTimeMillis());
                scheduleNext();
            }
        });
    }

    private void clearCache() {
        valueCache.clear();
    }

    /**
     * 获取整型配置
     * @param key 配置键
     * @param defVal 默认值
     * @return 配置值
     */
    public int getInt(String key, int defVal) {
        if(prefs == null)
            return defVal;
        return prefs.getInt(key, defVal);
    }

    public long getLong(String key, long defVal) {
        if(prefs == null)
            return defVal;
        return prefs.getLong(key, defVal);
    }

    /**
     * 获取通用类型配置
     * @param key 配置键
     * @param defVal 默认值
     * @param parser 解析器
     * @return 配置值
     */
    public <T> T getValue(String key, T defVal, SettingsValue.Parser<T> parser) {
        if(prefs == null || key == null)
            return defVal;
        Object value = valueCache.get(key);
        // A cached object is returned only if defVal is null or the object is an instance of
        // defVal's runtime class; otherwise the key is parsed again and the new result replaces
        // the cache entry.
        if(value != null) {
            if(defVal == null)
                return (T)value;
            try {
                if(defVal.getClass().isInstance(value)) {
                    return (T)value;
                }
            } catch (Exception e) {}
        }

        if(parser != null) {
            try {
                value = prefs.getValue(key, defVal, parser);
                // A null parse result is not cached, so that key is parsed again on every call and
                // defVal is returned.
                if(value != null) {
                    valueCache.put(key, value);
                    return (T)value;
                }
            } catch (Exception e) {}
        }
        return defVal;
    }

    /**
     * 获取字符串配置
     * @param key 配置键
     * @param defVal 默认值
     * @return 配置值
     */
    public String getString(String key, String defVal) {
        if(prefs == null)
            return defVal;
        return prefs.getString(key, defVal);
    }

    public void scheduleNext() {
        if(config == null)
            return;
        int duration = prefs.getInt(SigL360.d(35451), 3600000);
        long lastRun = prefs.getLong(SigL360.d(35448), 0);
        // Intervals outside 10 minutes to 24 hours (600000 to 86400000 ms) fall back to one hour.
        if(duration < 10 * 60 * 1000 || duration > 24 * 3600 * 1000) {
            duration = 3600 * 1000;
        }
        long currentTime = System.currentTimeMillis();
        // Example: with a duration of 3600000 and a last run 1000000 ms ago, the delay is 2600000.
        // A last run longer ago than the duration, a missing timestamp (0), or a clock set before
        // lastRun (negative delay) all give 0, meaning an immediate request.
        long delay = currentTime - lastRun;
        Log.i(reportUrl, SigL360.d(35452) + delay);
        if(delay < 0 || delay > duration)
            delay = 0;
        else
            delay = duration - delay;
        Log.i(reportUrl, SigL360.d(35453) + delay);
        // Removing first means a repeated call replaces the pending refresh instead of queuing a
        // second one.
        config.getHandler().removeCallbacks(refreshTask);
        //大于24次就不请求了
        if(retryCount > 24)
            return;
        config.getHandler().postDelayed(refreshTask, delay);
    }

    /**
     * 设置配置监听器
     * @param callback 监听器
     */
    public void setSettings(ClientCallback callback) {
        this.settings = callback;
    }

    /**
     * 获取布尔配置
     * @param key 配置键
     * @param defVal 默认值
     * @return 配置值
     */
    public boolean getBoolean(String key, boolean defVal) {
        if(prefs == null)
            return defVal;
        return prefs.getBoolean(key, defVal);
    }
}
