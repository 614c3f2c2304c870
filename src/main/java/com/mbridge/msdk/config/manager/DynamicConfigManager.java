/*
 * Loads a configuration string on a background thread and uses it to set the framework state to
 * off (0) or on (1). The first config that turns it on builds one ComponentPipeline, which shares
 * the single BindDataWrapper. isReady reports readiness, and while the state is still -1 it also
 * starts another load. A bind listener passes each payload it receives to the pipeline and then
 * sends any pending config. dispatchReport wraps a named map in a nested event and hands it to the
 * pipeline, dropping it while no pipeline exists.
 */
package com.mbridge.msdk.config.manager;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.base.ComponentInfo;
import com.mbridge.msdk.config.component.common.metrics.MetricsParamsBuilder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.common.util.PreferenceCache;
import com.mbridge.msdk.config.component.pipeline.ComponentPipeline;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataListener;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.config.dynamic.utils.JsonConverter;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import evbelor.vfito.MapUtil;

public class DynamicConfigManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile DynamicConfigManager instance;
    /**
     * Written once in startPipeline under the object's lock, but read without the lock in
     * dispatchReport and the bind listener, hence volatile.
     */
    private volatile ComponentPipeline pipeline;
    /**
     * 未加载 -1
     * 关闭框架配置 0
     * 开启框架配置 1
     */
    private final AtomicInteger state = new AtomicInteger(-1);
    /**
     * Shared static values with 5000 ms defaults; applyTimeouts replaces them with config seconds
     * times 1000.
     */
    public static int refreshIntervalMs = 5000;
    public static int retryIntervalMs = 5000;
    private BindDataWrapper bindDataWrapper;
    /**
     * Set when the pipeline is created; the bind listener subtracts it to report elapsed time.
     */
    private long startTime = 0;
    private static final Object LOCK = new Object();
    /**
     * Stored only while not ready (see setPendingConfig) and kept after sending until
     * clearPendingConfig is called.
     */
    private Map<String, Object> pendingConfig = null;

    private DynamicConfigManager() {
        bindDataWrapper = new BindDataWrapper();
    }

    public static DynamicConfigManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DynamicConfigManager();
                }
            }
        }
        return instance;
    }

    private void sendPendingConfig() {
        // Sends only while the component SDK init flag is still false and something is pending; it
        // does not clear pendingConfig.
        if (!com.mbridge.msdk.system.SdkInitState.componentSDKInitFinish.get() && pendingConfig != null) {
            String reqId = CommonUtils.generateUuid();
            dispatchReport(reqId, StringDecoder.decode(57566), pendingConfig);
        }
    }

    /**
     * The lock covers only reading the context and config string; parsing runs later on the
     * default pool, so repeated calls can queue several loads.
     */
    private synchronized void loadConfigAsync() {
        Context context = SdkController.getInstance().getContext();
        // Without a context nothing loads and state stays -1, so the next isReady call tries
        // again.
        if (context == null) {
            return;
        }
        // 获取配置
        String qpString = SdkController.getInstance().getConfigString();
        ThreadPoolManager.getDefaultPool().execute(() -> loadConfig(qpString, context));
    }

    /**
     * for otherThread
     */
    @SuppressWarnings("unchecked")
    private void loadConfig(String qpString, Context context) {
        if (TextUtils.isEmpty(qpString)) {
            // Falls back to the cached copy kept under the same key that startPipeline later uses
            // for the raw string in its report.
            qpString = PreferenceCache.getInstance(context).getString(StringDecoder.decode(4416), "");
        }
        if (TextUtils.isEmpty(qpString)) {
            return;
        }
        //预处理
        Map<String, Object> qp = CommonUtils.loadConfigMap(qpString);
        if (qp == null || qp.isEmpty()) {
            return;
        }
        Integer sdkOperation = CommonUtils.toInt(qp.get(StringDecoder.decode(49840)));
        // An operation value of -1 turns the framework off (state 0) before the user is even
        // checked.
        if (sdkOperation == -1) {
            state.set(0);
            return;
        }
        // String.valueOf turns a missing entry into the text "null", not an empty string.
        String user = String.valueOf(qp.get(StringDecoder.decode(49839)));
        if (TextUtils.isEmpty(user) || user.equalsIgnoreCase(StringDecoder.decode(2143))) {
            state.set(0);
            return;
        }
        startPipeline(user, qpString, qp);
    }

    /**
     * 启动流水线
     */
    private synchronized void startPipeline(String user, String qpString, Map<String, Object> qp) {
        // Runs on every enabling load, so the intervals refresh even when the pipeline already
        // exists.
        applyTimeouts(qp);
        state.set(1);
        // Only the first enabling load builds the pipeline and sends the startup report; later
        // loads just update the intervals and state.
        if(pipeline == null){
            startTime = System.currentTimeMillis();
            HashMap<String, Object> metricsData = new HashMap<>();
            MetricsParamsBuilder.reportMetrics(StringDecoder.decode(57560), metricsData);
            // The listener is added to the wrapper before the wrapper is handed to the new
            // pipeline.
            registerBindListener();
            pipeline = new ComponentPipeline(user, bindDataWrapper);
            final String reqId = CommonUtils.generateUuid();
            Map<String, Object> data = MapUtil.mapOf(StringDecoder.decode(4416), qpString);
            Map<String, Object> params = new HashMap<>(); //上报参数
            params.put(StringDecoder.decode(57561), qp);
            Map<String, String> wvIdentity = DeviceUtils2.getWebViewIdentity();
            params.put(StringDecoder.decode(10698), wvIdentity);
            data.put(StringDecoder.decode(5393), params);
            dispatchReport(reqId, StringDecoder.decode(57562), data);
        }
    }

    public void clearPendingConfig() {
        pendingConfig = null;
    }

    public void updateConfig(String user, String qpString) {
        // An empty string is ignored entirely: nothing is reloaded or cached.
        if (TextUtils.isEmpty(qpString)) {
            return;
        }
        // The reload reads its string from SdkController, not from qpString; user and qpString go
        // only to the async cache save, which runs alongside the load.
        loadConfigAsync();
        CommonUtils.saveCacheAsync(user, qpString);
    }

    public void setPendingConfig(Map<String, Object> config) {
        // Calling isReady here may itself start a load when state is -1; a null config never
        // replaces a pending one.
        if (config != null && !isReady()) {
            pendingConfig = config;
        }
    }

    public  BindDataWrapper getBindData() {
        return bindDataWrapper;
    }

    /**
     * 给component部分上报
     *
     * @param reqId   唯一id
     * @param name    上报的key
     * @param element 上报内容
     */
    @SuppressWarnings("unchecked")
    public void dispatchReport(String reqId, String name, Map<String, Object> element) {
        try {
            // Builds an outer map of {name key: name, data key: data}, where data holds reqId,
            // element and a nested map that repeats reqId.
            Map<String, Object> second = new HashMap<>();
            second.put(CommonUtils.getConfigValue(StringDecoder.decode(57567)), name);
            Map<String, Object> data = new HashMap<>();
            data.put(StringDecoder.decode(745), reqId);
            String timestampKey = StringDecoder.decode(23177);
            // If element carries the timestamp key, that entry moves to the outer map, so the
            // caller's map changes: for example, {ts: 10, a: 1} leaves element as {a: 1} and the
            // outer map gets ts 10.
            if (element.containsKey(timestampKey)) {
                Object o = element.get(timestampKey);
                second.put(timestampKey, o);
                element.remove(timestampKey);
            }
            data.put(StringDecoder.decode(57568), element);
            Map<String, Object> third = new HashMap<>();
            third.put(StringDecoder.decode(23172), reqId);
            data.put(StringDecoder.decode(7203), third);
            second.put(CommonUtils.getConfigValue(StringDecoder.decode(14912)), data);
            ComponentInfo componentInfo = new ComponentInfo();
            componentInfo.setType(StringDecoder.decode(638));
            componentInfo.setEventName(StringDecoder.decode(57569));
            componentInfo.setParams(second);
            // Until startPipeline has built the pipeline, events are silently dropped.
            if (pipeline != null) {
                pipeline.onEvent(componentInfo);
            }
        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(57559), StringDecoder.decode(23191) + e.getMessage(), e);
        }
    }

    /**
     * 框架配置是否准备就绪
     */
    public boolean isReady() {
        // The load runs on another thread, so this call usually still sees -1 and returns false.
        if(state.get() == -1){
            loadConfigAsync(); //ready 状态为 -1,重启一次配置解析
        }
        // True only when the config turned the framework on and the component SDK has finished
        // initialising.
        return state.get() == 1 && com.mbridge.msdk.system.SdkInitState.componentSDKInitFinish.get();
    }

    public void registerBindListener() {
        bindDataWrapper.addListener(StringDecoder.decode(57557), new BindDataListener() {
            @Override
            public void onDataChanged(String key, Object value) {
                // Repeats the registered key check, so only that key's updates reach the pipeline.
                if (!TextUtils.isEmpty(key) && key.equals(StringDecoder.decode(57557))) {
                    try {
                        String payloadString = value == null ? "" : String.valueOf(value);
                        if (!TextUtils.isEmpty(payloadString)
                                && !payloadString.equalsIgnoreCase(StringDecoder.decode(2143))) {
                            // The parsed map goes to pipeline.putConfig before sendPendingConfig
                            // runs, so the pending report follows the new config.
                            Map<String, Object> payloadMap = new JsonConverter().parseMap(payloadString);
                            pipeline.putConfig(payloadMap);
                            sendPendingConfig();
                        }
                        HashMap<String, Object> metricsData = new HashMap<>();
                        metricsData.put(StringDecoder.decode(644),
                                System.currentTimeMillis() - startTime); //计算框架耗时
                        // Status is 1 for any non-empty payload, including one equal to the
                        // skipped constant, and 2 for an empty or null one; for example, a payload
                        // arriving 1200 ms after start reports 1200 and 1.
                        metricsData.put(StringDecoder.decode(1335),
                                !TextUtils.isEmpty(payloadString) ? 1 : 2); //状态
                        MetricsParamsBuilder.reportMetrics(StringDecoder.decode(57558), metricsData);
                    } catch (Throwable e) {
                        LogUtil2.error(StringDecoder.decode(57559), e.getMessage());
                    }
                }
            }
        });
    }

    private void applyTimeouts(Map<String, Object> qp) {
        String refresh = StringDecoder.decode(57564);
        String retry = StringDecoder.decode(57563);
        try {
            if (qp.containsKey(refresh)) {
                String refreshStr = String.valueOf(qp.get(refresh));
                // isDigitsOnly rejects signs and decimals, so "-3" or "2.5" keep the old value,
                // while "3" gives 3000 ms.
                if (!TextUtils.isEmpty(refreshStr) && TextUtils.isDigitsOnly(refreshStr)) {
                    // A digit string too long for an int makes parseInt throw; the catch logs it,
                    // and if this was the refresh value, the retry value is never read.
                    refreshIntervalMs = Integer.parseInt(refreshStr) * 1000;
                }
            }
            if (qp.containsKey(retry)) {
                String retryStr = String.valueOf(qp.get(retry));
                if (!TextUtils.isEmpty(retryStr) && TextUtils.isDigitsOnly(retryStr)) {
                    retryIntervalMs = Integer.parseInt(retryStr) * 1000;
                }
            }
        } catch (Throwable t) {
            LogUtil2.error(StringDecoder.decode(57559), StringDecoder.decode(57565) + t.getMessage(), t);
        }
    }
}
