package com.bytedance.sdk.component.bridge;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a bridge's handlers by function name and runs a page's call through the one it names.
 */
public class Dispatcher {

    public interface Reply {
        void answer(JsMessage message, int code, String data);
    }

    private final Map<String, Callback<?, ?>> callbacks = new ConcurrentHashMap<>();
    private final Map<String, BaseTask.Factory2> factories = new ConcurrentHashMap<>();
    private final Map<String, MultiHandler<?, ?>> multiHandlers = new ConcurrentHashMap<>();
    private JsonCodec codec;

    void setConverter(JsonConverter converter) {
        this.codec = converter == null ? null : JsonCodec.wrap(converter);
    }

    public void registerHandler(String method, Callback<?, ?> callback) {
        callbacks.put(method, callback);
    }

    public void parseArgument(String method, BaseTask.Factory2 factory) {
        factories.put(method, factory);
    }

    public void registerMultiHandler(Set<String> methods, MultiHandler<?, ?> handler) {
        for (String method : methods) {
            multiHandlers.put(method, handler);
        }
    }

    public boolean has(String method) {
        return callbacks.containsKey(method) || factories.containsKey(method) || multiHandlers.containsKey(method);
    }

    /** Runs the call; answers at once unless a task takes it, which answers through finish. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void dispatch(BaseBridge bridge, JsMessage message, Reply reply) {
        String name = message.functionName;
        try {
            Callback callback = callbacks.get(name);
            if (callback != null) {
                Object result = callback.invoke(name, fromJson(message.params, paramType(callback.getClass())), message);
                reply.answer(message, BridgeMessage.CODE_OK, toJson(result));
                return;
            }
            MultiHandler multi = multiHandlers.get(name);
            if (multi != null) {
                Object result = multi.dispatch(name, fromJson(message.params, paramType(multi.getClass())), message);
                reply.answer(message, BridgeMessage.CODE_OK, toJson(result));
                return;
            }
            BaseTask.Factory2 factory = factories.get(name);
            if (factory != null) {
                BaseTask task = factory.create();
                task.attach(bridge, message);
                task.execute(fromJson(message.params, paramType(task.getClass())), message);
                return;
            }
            reply.answer(message, BridgeMessage.CODE_NO_HANDLER, null);
        } catch (Exception e) {
            ErrorListener.report(e);
            reply.answer(message, BridgeMessage.CODE_ERROR, null);
        }
    }

    /** The handler's declared parameter type (its first type argument), JSONObject when not found. */
    private static Type paramType(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return JSONObject.class;
    }

    private Object fromJson(String json, Type type) throws Exception {
        if (type instanceof Class && JSONObject.class.isAssignableFrom((Class<?>) type) || codec == null) {
            return new JSONObject(json);
        }
        return codec.fromJson(json, type);
    }

    String toJson(Object result) {
        if (result == null) {
            return null;
        }
        if (codec == null) {
            return result.toString();
        }
        return codec.toJson(result);
    }
}
