/*
 * Routes events from components to further components, driven by a JSON config that maps each
 * scene to per-event lists of rule items. onEvent hands each event to the task thread, where
 * handleEvent chooses either every scene or only the event's target scene. bindEvents then
 * evaluates each item's condition against a wrapper built from the event params, and posts each
 * action of a passing item to the delay thread. There dispatchComponent reuses a cached
 * ComponentBase or creates one by reflection, then binds and loads it with this pipeline as its
 * listener. The config map and the cache inside the event params are the state shared across
 * calls.
 */
package com.mbridge.msdk.config.component.pipeline;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.base.ComponentBase;
import com.mbridge.msdk.config.component.base.ComponentCallback;
import com.mbridge.msdk.config.component.base.ComponentFilter;
import com.mbridge.msdk.config.component.base.ComponentInfo;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.pipeline.util.PipelineUtil;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.config.dynamic.utils.JsonConverter;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件流水线，负责事件分发和组件生命周期调度
 */
public class ComponentPipeline implements ComponentCallback {
    private final String tag = StringDecoder.decode(30931);
    /**
     * The two worker threads split the work: events are matched against the config on the task
     * thread, while every component dispatch, delayed or not, runs on the delay thread, so
     * components are created, bound and loaded in the order they are posted there.
     */
    private final HandlerThread taskThread = new HandlerThread(StringDecoder.decode(30932));
    private final HandlerThread delayThread = new HandlerThread(StringDecoder.decode(30933));
    
    private Handler taskHandler;
    private Handler delayHandler;
    private final String basePackage;
    /**
     * Maps a scene name to a per-scene map of event name to a list of rule items; handleEvent
     * reads it on the task thread and putConfig extends it.
     */
    private Map<String, Object> config;
    private BindDataWrapper dataWrapper;
    private ExpressionEvaluator evaluator;

    public ComponentPipeline(String jsonConfig, BindDataWrapper dataWrapper) {
        // An empty config is only logged and parsing still runs; handleEvent returns early
        // whenever the parsed config is null.
        if (TextUtils.isEmpty(jsonConfig)) {
            LogUtil2.log(tag, StringDecoder.decode(30934));
        }

        this.dataWrapper = dataWrapper;
        basePackage = PipelineUtil.getBasePackage();
        evaluator = new ExpressionEvaluator();
        
        // 解析配置
        JsonConverter processor = new JsonConverter();
        Map<String, Object> config_ = processor.parseMap(jsonConfig);
        config = config_;
        
        // 初始化线程
        startThreads();
    }

    /**
     * 解析参数并绑定数据
     */
    private Map<?, ?> resolveParams(Map<?, ?> rawParams, BindDataWrapper wrapper) {
        // Always returns a non-null map: null or empty input, or a null result from
        // resolveBindings, gives a fresh empty LinkedHashMap, so bindEvents can call get on the
        // result without checks.
        Map<?, ?> result = null;
        if (rawParams != null && !rawParams.isEmpty()) {
            result = CommonUtils.resolveBindings((Map<String, Object>) rawParams, wrapper);
        }
        
        // 确保返回非空 Map
        if (result == null) {
            result = new LinkedHashMap<>();
        }
        return result;
    }

    /**
     * 初始化任务和延迟线程
     */
    private void startThreads() {
        taskThread.start();
        taskHandler = new Handler(taskThread.getLooper());
        delayThread.start();
        delayHandler = new Handler(delayThread.getLooper());
    }

    /**
     * 创建组件运行时的数据包装器
     */
    private BindDataWrapper createWrapper(ComponentInfo info) {
        // Builds the binding and expression context from the event params. Each of four keys is
        // copied when present and otherwise defaulted: the first to the whole params map, the
        // second to an empty BindDataWrapper, the last two to empty HashMaps. The pipeline's own
        // dataWrapper is added under a fixed key. info.getParams() must be non-null.
        BindDataWrapper wrapper = new BindDataWrapper();
        wrapper.put(CommonUtils.getConfigValue(StringDecoder.decode(14942)), 
                info.getParams().containsKey(CommonUtils.getConfigValue(StringDecoder.decode(14942))) 
                    ? info.getParams().get(CommonUtils.getConfigValue(StringDecoder.decode(14942))) 
                    : info.getParams());
        
        wrapper.put(CommonUtils.getConfigValue(StringDecoder.decode(14912)),
                info.getParams().containsKey(CommonUtils.getConfigValue(StringDecoder.decode(14912)))
                    ? info.getParams().get(CommonUtils.getConfigValue(StringDecoder.decode(14912)))
                    : new BindDataWrapper());
        
        wrapper.put(StringDecoder.decode(22914), dataWrapper);
        
        wrapper.put(CommonUtils.getConfigValue(StringDecoder.decode(14913)),
                info.getParams().containsKey(CommonUtils.getConfigValue(StringDecoder.decode(14913)))
                    ? info.getParams().get(CommonUtils.getConfigValue(StringDecoder.decode(14913)))
                    : new HashMap<String,Object>());
        
        // This entry doubles as the component cache that findComponent and registerComponent read.
        // When the event params do not supply a non-empty map here, the empty default makes both
        // of them skip, so no instance is reused.
        wrapper.put(CommonUtils.getConfigValue(StringDecoder.decode(23177)),
                info.getParams().containsKey(CommonUtils.getConfigValue(StringDecoder.decode(23177)))
                    ? info.getParams().get(CommonUtils.getConfigValue(StringDecoder.decode(23177)))
                    : new HashMap<String,Object>());
        return wrapper;
    }

    /**
     * 通过反射执行组件
     */
    private void dispatchComponent(ComponentInfo info, Map<?, ?> params, BindDataWrapper wrapper, String condition, String sceneContext) {
        try {
            // Params with no entries dispatch nothing.
            if (params != null && !params.isEmpty()) {
                // 构建组件类名
                String eventName = String.valueOf(params.get(CommonUtils.getConfigValue(StringDecoder.decode(14876))));
                // The class name is basePackage, the separator, the event name in lower case, the
                // separator, the event name as given, then a fixed suffix. For an event named
                // Track this gives basePackage + sep + track + sep + Track + suffix. A missing
                // event key becomes the text null.
                String componentName = this.basePackage +
                        StringDecoder.decode(475) + eventName.toLowerCase() +
                        StringDecoder.decode(475) + eventName +
                        StringDecoder.decode(30936);

                // 尝试从缓存获取组件
                ComponentBase comp = findComponent(componentName, params, wrapper);
                
                if (comp == null) {
                    // 缓存未命中，反射创建
                    Class<?> clazz = (Class<?>)Class.forName(componentName);
                    // Reflection needs a no-argument constructor; a missing class or constructor
                    // lands in the catch and is only logged, so that action is dropped.
                    comp = (ComponentBase) clazz.getDeclaredConstructor().newInstance();
                    registerComponent(componentName, comp, wrapper);
                }
                
                // 执行组件
                comp.setListener(this);
                comp.bind(params, wrapper, sceneContext);
                comp.load();
            }
        } catch (Throwable e) {
            LogUtil2.log(tag, e.getMessage(), e);
        }
    }

    /**
     * 在任务线程中处理事件
     */
    private void runTask(ComponentInfo info) {
        handleEvent(info);
    }

    /**
     * 事件分发
     */
    @Override
    public void onEvent(ComponentInfo info) {
        // Returns at once; handleEvent runs later on the task thread, so events are processed one
        // at a time in arrival order.
        taskHandler.post(() -> runTask(info));
    }

    /**
     * 查找缓存的组件实例
     */
    private ComponentBase findComponent(String componentName, Map<?, ?> params, BindDataWrapper wrapper) {
        try {
            if (!TextUtils.isEmpty(componentName) && params != null && !params.isEmpty()) {
                // Walks from the wrapper entry to a nested cache map, then to the list for this
                // class name. It returns the first instance that is a ComponentFilter and whose
                // matches accepts these params. A missing or empty level gives null, and the
                // caller then creates a new instance.
                Map<String, Object> dataCache = (Map<String, Object>) wrapper.get(CommonUtils.getConfigValue(StringDecoder.decode(23177)));
                if (dataCache != null && !dataCache.isEmpty()) {
                    Map<String, Object> componentCache = (Map<String, Object>) dataCache.get(CommonUtils.getConfigValue(StringDecoder.decode(30935)));
                    
                    if (componentCache != null && !componentCache.isEmpty()) {
                        if (!componentCache.containsKey(componentName)) {
                            return null;
                        }
                        
                        List<ComponentBase> components = (List<ComponentBase>) componentCache.get(componentName);
                        if (components != null && !components.isEmpty()) {
                            // 查找匹配的组件实例
                            for (ComponentBase comp : components) {
                                if (comp instanceof ComponentFilter && ((ComponentFilter) comp).matches(params)) {
                                    return comp;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil2.log(tag, e.getMessage(), e);
        }
        return null;
    }

    /**
     * 添加配置
     */
    public void putConfig(Map<String, Object> config) {
        // Merges scene entries into the current config; a scene key that is already present is
        // replaced whole, not merged. Null or empty input is only logged.
        if (config != null && !config.isEmpty()) {
            if (this.config == null) {
                this.config = new LinkedHashMap<>();
            }
            this.config.putAll(config);
        } else {
            LogUtil2.log(tag, StringDecoder.decode(30934));
        }
    }

    /**
     * 处理事件
     */
    public void handleEvent(ComponentInfo info) {
        try {
            String type = info.getType();
            String eventName = info.getEventName();
            
            // Events without a type or event name are ignored, as is every event while no config
            // is loaded.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(eventName) || this.config == null) {
                return;
            }

            String sceneContext = info.getTarget();
            
            // When isEnabled holds, every scene whose value is a map is checked for this event;
            // otherwise only the scene named by the event's target is used.
            if (isEnabled(info, sceneContext, type)) {
                // 遍历所有场景配置
                for (Map.Entry<String, Object> entry : this.config.entrySet()) {
                    Object value = entry.getValue();
                    String scene = entry.getKey();
                    if (value instanceof Map) {
                        bindEvents(info, (Map) value, scene);
                    }
                }
            } else {
                // 只处理指定场景
                Object value = this.config.get(sceneContext);
                bindEvents(info, (Map) value, sceneContext);
            }
            
        } catch (Throwable e) {
            LogUtil2.log(this.tag, e.getMessage(), e);
        }
    }

    /**
     * 判断是否对所有场景配置分发事件
     */
    @SuppressWarnings("unchecked")
    private boolean isEnabled(ComponentInfo info, String sceneContext, String type) {
        // An empty target, or a type equal to the decoded constant, sends the event to all scenes.
        // Otherwise the flag is read from a map nested in the event params. Only the matching
        // decoded string or the Integer 1 enables it; any other type, a missing key or an
        // exception gives false.
        if (TextUtils.isEmpty(sceneContext) || type.equals(StringDecoder.decode(638))) {
            return true;
        }
        
        try {
            if (info.getParams().containsKey(CommonUtils.getConfigValue(StringDecoder.decode(14942)))) {
                Object obj = info.getParams().get(CommonUtils.getConfigValue(StringDecoder.decode(14942)));
                
                if (obj instanceof Map) {
                    Map<String, Object> paramMap = (Map<String, Object>) obj;
                    if (paramMap.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(14874)))) {
                        Object enable = paramMap.get(CommonUtils.getConfigValue(StringDecoder.decode(14874)));
                        
                        if (enable instanceof String) {
                            return enable.equals(StringDecoder.decode(21));
                        } else if (enable instanceof Integer) {
                            return ((Integer) enable) == 1;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil2.log(tag, e.getMessage(), e);
        }
        
        return false;
    }

    /**
     * 延迟执行组件
     */
    private void runDelayed(ComponentInfo info, Map<?, ?> params, BindDataWrapper wrapper, String condition, String sceneContext) {
        dispatchComponent(info, params, wrapper, condition, sceneContext);
    }

    /**
     * 绑定事件到组件配置
     */
    private void bindEvents(ComponentInfo info, Map<String, Object> config, String sceneContext) {
        // Looks up this event's rule list in the scene map; a missing entry or a non-list value
        // means the scene has no rules for this event.
        Object eventObj = config.get(info.getEventName());
        List<Map<String, Object>> eventList = null;

        if (eventObj instanceof List) {
            eventList = (List<Map<String, Object>>) eventObj;
        }
        
        if (eventList == null) {
            return;
        }

        // 创建数据包装器
        BindDataWrapper wrapper = createWrapper(info);
        String expression = "";

        for (Map<String, Object> item : eventList) {
            Object condition = item.get(CommonUtils.getConfigValue(StringDecoder.decode(1784)));
            Object action = item.get(CommonUtils.getConfigValue(StringDecoder.decode(1783)));
            // Items default to enabled: a missing or empty condition passes, and so does an
            // evaluation result that is neither an Integer nor a String. An Integer passes only
            // when it is 1, and a String only when it equals the decoded constant.
            boolean conditionMet = true;

            // 评估执行条件
            if (condition != null) {
                expression = String.valueOf(condition);
                if (!TextUtils.isEmpty(expression)) {
                    Object result = this.evaluator.evaluate(expression, wrapper);
                    
                    if (result instanceof Integer) {
                        conditionMet = (Integer) result == 1;
                    } else if (result instanceof String) {
                        conditionMet = String.valueOf(result).equals(StringDecoder.decode(21));
                    }
                }
            }

            // 条件满足，执行动作列表
            if (conditionMet && action != null && action instanceof List) {
                List<?> actionList = (List<?>) action;
                
                if (!actionList.isEmpty()) {
                    for (Object actionItem : actionList) {
                        if (actionItem instanceof Map) {
                            // 解析参数
                            Map<?, ?> params = resolveParams((Map<String, Object>) actionItem, wrapper);
                            // 解析延迟时间
                            long delay = PipelineUtil.parseDelay(String.valueOf(params.get(CommonUtils.getConfigValue(StringDecoder.decode(14877)))));
                            
                            // Both branches post to the delay thread. Undelayed actions run in the
                            // order they were posted; delayed ones run once their time, counted
                            // from this moment, has passed.
                            if (delay > 0L) {
                                final String finalExpression = expression;
                                delayHandler.postDelayed(() -> runDelayed(info, params, wrapper, finalExpression, sceneContext), delay);
                            } else {
                                final String finalExpression = expression;
                                delayHandler.post(() -> dispatchComponent(info, params, wrapper, finalExpression, sceneContext));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册组件到数据缓存
     */
    private void registerComponent(String key, ComponentBase comp, BindDataWrapper wrapper) {
        try {
            // Only ComponentFilter instances are cached, since findComponent can match only those.
            // The cache must already exist as a non-empty map in the wrapper; the nested per-class
            // map is created when needed.
            if (!(comp instanceof ComponentFilter)) {
                return;
            }

            Map<String, Object> dataCache = (Map<String, Object>) wrapper.get(CommonUtils.getConfigValue(StringDecoder.decode(23177)));
            if (dataCache == null || dataCache.isEmpty()) {
                return;
            }
            
            Map<String, Object> availableComponents = (Map<String, Object>) dataCache.get(CommonUtils.getConfigValue(StringDecoder.decode(30935)));
            
            if (availableComponents == null) {
                availableComponents = new HashMap<>();
                dataCache.put(CommonUtils.getConfigValue(StringDecoder.decode(30935)), availableComponents);
            }
            
            // 将组件添加到缓存
            Object cached = availableComponents.get(key);
            // Instances build up in a list per class name; a new one is appended each time no
            // cached instance matched the params.
            if (cached == null) {
                cached = new ArrayList<>();
                ((List) cached).add(comp);
                availableComponents.put(key, cached);
            } else {
                ((List) cached).add(comp);
            }
        } catch (Throwable e) {
            LogUtil2.log(tag, e.getMessage(), e);
        }
    }
}
