/*
 * Per-namespace dispatcher. It resolves a jt by its method name bjc to a synchronous handler
 * registered directly, to one found through the po lookup hkl, or to a factory that creates an
 * asynchronous hkl task. Parameters in request.bme are decoded by the JsonCodec into the first
 * type argument of the handler's generic superclass. Results are encoded back and wrapped by mxq.
 * Asynchronous tasks stay in on_3 until their callback replies through the owning bridge, and nb()
 * cancels them and clears all registrations.
 */
package com.bytedance.sdk.component.nb;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.JsonCodec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;

class on {
    private final JsonCodec nb;
    private final mr uym;
    private final Map<String, feh> feh = new HashMap<>();
    private final po<String, fq> hkl = new po<>();
    private final Map<String, hkl.feh> bjc = new HashMap<>();
    /**
     * Requests whose handling threw IllegalStateException are collected here.
     */
    private final List<jt> bme = new ArrayList<>();
    /**
     * Tasks still waiting for their callback; each is removed once it replies.
     */
    private final Set<hkl> on_3 = new HashSet<>();
    private final com.bytedance.sdk.component.nb.nb cc;

    public on(icm builder, com.bytedance.sdk.component.nb.nb bridge) {
        this.cc = bridge;
        this.nb = builder.bjc;
        this.uym = builder.cc;
    }

    public static JsonCodec feh(on dispatcher) {
        return dispatcher.nb;
    }

    public static Set hkl(on dispatcher) {
        return dispatcher.on_3;
    }

    public static com.bytedance.sdk.component.nb.nb nb(on dispatcher) {
        return dispatcher.cc;
    }

    private nb nb(final jt request,
                  bjc handler,
                  bme requestMessage) throws Exception {
        // Synchronous path: the reply is encoded now, and flag true tells the bridge to send it at
        // once.
        Object arg = nb(request.bme, (feh) handler);
        Object result = handler.nb(request.bjc, arg, requestMessage);
        String payload = mxq.nb(nb.toJson(result), handler.feh());
        return new nb(true, payload);
    }

    private nb nb(final jt request, final hkl task, bme requestMessage) throws Exception {
        // The task is registered before it starts, so nb() can cancel it while it is still
        // pending.
        on_3.add(task);
        Object param = nb(request.bme, task);
        task.nb(param, requestMessage, new hkl.nb() {
            @Override
            public void nb(Object result) {
                // Without a bridge the result is dropped and the task stays in on_3.
                if (on.nb(on.this) == null) {
                    return;
                }

                String payload = mxq.nb(on.feh(on.this).toJson(result), task.feh());
                on.nb(on.this).feh(payload, request);
                on.hkl(on.this).remove(task);
            }

            @Override
            public void nb(Throwable throwable) {
                if (on.nb(on.this) == null) {
                    return;
                }

                String payload = mxq.nb(throwable);
                on.nb(on.this).feh(payload, request);
                on.hkl(on.this).remove(task);
            }
        });

        // Flag false makes the bridge send nothing now; the callback above sends the reply.
        return new nb(false, mxq.nb());
    }

    private Object nb(String params, feh handler) throws JSONException {
        Type[] genericTypes = nb(handler);
        // Only the first type argument is used. A handler whose superclass is not parameterized
        // fails the cast below with ClassCastException.
        Type type = genericTypes[0];
        return nb.fromJson(params, type);
    }

    // Type arguments of the object's direct generic superclass.
    private static Type[] nb(Object arg) {
        Type superclass = arg.getClass().getGenericSuperclass();
        if (superclass == null)
            throw new IllegalStateException(StringDecoder.decode(13697));
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        return parameterizedType.getActualTypeArguments();
    }

    public nb nb(final jt request, bme requestMessage) throws Exception {
        feh handler = feh.get(request.bjc);
        try {
            // A directly registered handler is used only if it is a bjc; otherwise the po lookup
            // by method name is tried.
            if (handler != null && handler instanceof bjc) {
                request.toString();
                return nb(request, (bjc) handler, requestMessage);
            } else {
                handler = hkl.nb(request.bjc);
                if (handler != null) {
                    request.toString();
                    return nb(request, (bjc) handler, requestMessage);
                }
            }

            // A fresh task is created from the factory for each call and given the method name.
            hkl.feh taskFactory = bjc.get(request.bjc);
            if (taskFactory != null) {
                hkl task = taskFactory.nb();
                task.nb(request.bjc);
                request.toString();
                return nb(request, task, requestMessage);
            }
        } catch (IllegalStateException ignored) {
            request.toString();
            this.bme.add(request);
            return new nb(false, mxq.nb());
        }

        request.toString();
        // null means no handler matched; the bridge answers it with error -2.
        return null;
    }

    public void nb() {
        for (hkl task : on_3) {
            // bme() marks each task finished, so a late callback goes to cc.nb instead of
            // replying.
            task.bme();
        }

        on_3.clear();
        feh.clear();
        bjc.clear();
        hkl.nb();
    }

    public void nb(String methodName, bjc<?, ?> handler) {
        // The handler learns its method name before it is stored; a repeated name replaces the
        // earlier handler.
        handler.nb(methodName);
        feh.put(methodName, handler);
    }

    public void nb(String methodName, hkl.feh factory) {
        bjc.put(methodName, factory);
    }

    public void nb(Set<String> methodNames, fq<?, ?> handler) {
        handler.nb(methodNames);
        // One fq handler can serve several method names through po.
        hkl.nb(methodNames, handler);
        Objects.toString(methodNames);
    }

    public static final class nb {
        boolean nb;
        String feh;

        private nb(boolean success, String payload) {
            this.nb = success;
            this.feh = payload;
        }
    }
}
