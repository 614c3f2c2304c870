/*
 * Wraps another SdkEnvironment and answers each call from it, substituting a local default
 * whenever the delegate is null or returns null (or, for the channel, an empty string). The
 * defaults are a lazily created handler on a background HandlerThread, an application context
 * found by reflection, a fixed channel string, a new cached thread pool, an empty header map, the
 * input config unchanged, and null for extra info and config JSON. With no delegate, isBlocked
 * reports true.
 */
package com.bytedance.sdk.openadsdk.net;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.StringDecoder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FallbackEnvironment implements SdkEnvironment {
    /**
     * Fallback handler kept across calls; it stays null until getHandler first finds no delegate
     * handler.
     */
    Handler handler = null;
    private SdkEnvironment delegate;

    public FallbackEnvironment(SdkEnvironment sdkEnvironment) {
        this.delegate = sdkEnvironment;
    }

    // Looks up the application context through reflection when no delegate supplies one
    private Context getFallbackContext() {
        try {
            // Looks up a class by name, calls a static no-argument method on it, and uses the
            // returned object in the next step.
            Method method = Class.forName(StringDecoder.d(7635)).getMethod(StringDecoder.d(11487), null);
            method.setAccessible(true);
            Object sParamsObj = method.invoke(null, null);
            // A null result from either reflective call throws, and the catch turns every such
            // failure into a null context.
            return (Application) sParamsObj.getClass().getMethod(StringDecoder.d(13705), null).invoke(sParamsObj, null);
        } catch (Throwable th2) {
            return null;
        }
    }

    @Override
    public Handler getHandler() {
        SdkEnvironment sdkEnvironment = this.delegate;
        // Whether to delegate depends on the delegate returning a non-null handler. The fallback
        // thread and handler are created once and kept in the field for later calls.
        if (sdkEnvironment == null || sdkEnvironment.getHandler() == null) {
            if (this.handler != null) {
                return this.handler;
            }
            // The thread comes from this class's createThread, so a delegate that can create
            // threads but has no handler still supplies the thread.
            Handler handlerCreate = new Handler(createThread(StringDecoder.d(59919), -1).getLooper());
            this.handler = handlerCreate;
            return handlerCreate;
        }
        return this.delegate.getHandler();
    }

    @Override
    public String getExtraInfo() {
        SdkEnvironment sdkEnvironment = this.delegate;
        if (sdkEnvironment != null) {
            return sdkEnvironment.getExtraInfo();
        }
        return null;
    }

    @Override
    public boolean isBlocked() {
        SdkEnvironment sdkEnvironment = this.delegate;
        // Having no delegate counts as blocked.
        return sdkEnvironment == null || sdkEnvironment.isBlocked();
    }

    @Override
    public Context getContext() {
        SdkEnvironment sdkEnvironment = this.delegate;
        return (sdkEnvironment == null || sdkEnvironment.getContext() == null) ? getFallbackContext() : this.delegate.getContext();
    }

    @Override
    public String getChannel() {
        SdkEnvironment sdkEnvironment = this.delegate;
        // An empty delegate channel counts as missing, just like a null one.
        return (sdkEnvironment == null || TextUtils.isEmpty(sdkEnvironment.getChannel())) ? StringDecoder.d(2143) : this.delegate.getChannel();
    }

    @Override
    public HandlerThread createThread(String str, int i10) {
        SdkEnvironment sdkEnvironment = this.delegate;
        if (sdkEnvironment != null) {
            HandlerThread handlerThreadCreateThread = sdkEnvironment.createThread(str, i10);
            if (handlerThreadCreateThread != null) {
                return handlerThreadCreateThread;
            }
        }
        // The thread is started here so that getLooper in getHandler returns a live looper.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.d(59919), -1);
        handlerThread.start();
        return handlerThread;
    }

    @Override
    public ExecutorService getExecutor() {
        SdkEnvironment sdkEnvironment = this.delegate;
        // Each call that falls back builds a separate pool.
        return (sdkEnvironment == null || sdkEnvironment.getExecutor() == null) ? Executors.newCachedThreadPool() : this.delegate.getExecutor();
    }

    @Override
    public JSONObject mergeConfig(JSONObject jSONObject) {
        SdkEnvironment sdkEnvironment = this.delegate;
        // Without a delegate the config passes through untouched.
        return sdkEnvironment != null ? sdkEnvironment.mergeConfig(jSONObject) : jSONObject;
    }

    @Override
    public JSONObject getConfigJson() {
        SdkEnvironment sdkEnvironment = this.delegate;
        if (sdkEnvironment != null) {
            return sdkEnvironment.getConfigJson();
        }
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        SdkEnvironment sdkEnvironment = this.delegate;
        // A fresh empty map is returned when the delegate has no headers.
        return (sdkEnvironment == null || sdkEnvironment.getHeaders() == null) ? new HashMap<>() : this.delegate.getHeaders();
    }
}
