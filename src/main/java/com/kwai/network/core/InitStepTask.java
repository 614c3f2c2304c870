/*
 * Runs one stage of SDK initialization. doExecute checks canRun, asks the subclass for its
 * modules, drops the ones not allowed in the current init mode, and initializes the rest in list
 * order, logging each one's elapsed time. A failing module is reported to the SdkConfig init
 * callback through onTaskFailed, and the loop goes on with the next module. initParams holds the
 * request while doExecute runs, so onError and onTaskFailed can reach the holder.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.SystemClock;

import com.StringDecoder;
import com.kwai.network.sdk.api.KwaiInitMode;
import com.kwai.network.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class InitStepTask extends SafeRequestHandler<Holder, Object, Object> {
    
    public InitRequest initParams;
    
    /**
     * The default always allows the stage. An override that returns null would make the unboxing
     * in doExecute throw NullPointerException.
     */
    public Boolean canRun(InitRequest request) {
        return true;
    }
    
    public abstract void collectTasks(List<BaseSdkModule> list);
    
    public abstract void onFinish(InitRequest request, OnceCallback<Holder, Response2<Object>> callback);
    
    @Override
    public void doExecute(InitRequest request, OnceCallback<Holder, Response2<Object>> callback) {
        Boolean success = canRun(request);
        // When the stage must not run, the callback finishes at once. initParams stays unset, and
        // neither collectTasks nor onFinish is called.
        if (!success) {
            callback.finish();
            return;
        }
        // Set before any module runs so the failure paths can reach holder. It is cleared only
        // after onFinish returns.
        this.initParams = request;
        List<BaseSdkModule> modules = new ArrayList<>();
        collectTasks(modules);
        // filter initMode start
        KwaiInitMode initMode = request.holder.initMode;
        String tag = StringDecoder.decode(30585);
        // In NORMAL mode every collected module runs. In any other mode a module is kept only if
        // its class carries an InitModes annotation that lists the current mode. A class with no
        // annotation, or one annotated only with NORMAL, is removed.
        if (initMode != KwaiInitMode.NORMAL) {
            List<BaseSdkModule> needRemoveList = new ArrayList<>();
            for (BaseSdkModule module : modules) {
                try {
                    // The annotation is read from the runtime class of the module, not from a
                    // declared supertype.
                    InitModes module4InitMode = module.getClass().getAnnotation(InitModes.class);
                    KwaiInitMode[] supportInitModes = module4InitMode != null ? module4InitMode.value() : null;
                    boolean needRemove = true;
                    if (supportInitModes != null) {
                        for (KwaiInitMode supportInitMode : supportInitModes) {
                            if (supportInitMode == initMode) {
                                needRemove = false;
                                break;
                            }
                        }
                    }
                    if (needRemove) {
                        Logger4.logInfo(tag, StringDecoder.decode(30586) + initMode + StringDecoder.decode(30587) + module.getClass().getSimpleName());
                        needRemoveList.add(module);
                    }
                } catch (Exception e) {
                    // If inspecting a module throws, the module is logged and kept, because it
                    // never reached needRemoveList.
                    Logger4.logWarnWithStack(tag, StringDecoder.decode(30588), e);
                }
            }
            // Removal happens after the loop, because removing from modules while iterating it
            // would throw ConcurrentModificationException.
            modules.removeAll(needRemoveList);
        }
        // filter initMode end
        Logger4.logInfo(tag, StringDecoder.decode(30589) + modules.size());
        for (BaseSdkModule module : modules) {
            Context context = request.holder.context;
            try {
                long startTime = SystemClock.elapsedRealtime();
                module.initialize(context);
                Logger4.logDebug(StringDecoder.decode(659), module.getName() + StringDecoder.decode(461)
                        + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(8384));
            } catch (Throwable t) {
                // Any Throwable from initialize, Errors included, is caught so the remaining
                // modules still run. The module's version code is passed as the error code. The
                // reporting is guarded as well, so a failing buildErrorMessage or callback cannot
                // escape the loop.
                try {
                    String errorMessage = module.buildErrorMessage(t);
                    onTaskFailed(module, module.getVersionCode(), errorMessage);
                    IoUtils.reportCaughtException(t);
                } catch (Throwable reportError) {
                    Logger4.logException(reportError);
                }
                Logger4.logException(t);
            }
        }
        // The callback is handed to onFinish even when some modules failed; doExecute does not
        // finish it itself on this path.
        onFinish(request, callback);
        this.initParams = null;
    }
    
    @Override
    public void onError(Throwable t) {
        // Once initParams is null, for example after doExecute completed, onError only logs.
        // Otherwise it clears the initializing flag and reports getErrorCode() with the
        // throwable's text, or null text for a null throwable.
        if (initParams != null) {
            initParams.holder.initializing = false;
            SdkConfig sdkConfig = initParams.holder.sdkConfig;
            if (sdkConfig != null) {
                sdkConfig.ksInitCallback.onFail(getErrorCode(), t != null ? t.toString() : null);
            }
        }
        Logger4.logException(t);
    }
    
    public abstract int getErrorCode();
    
    /**
     * This can fire once per failed module in a single run, so ksInitCallback.onFail may be called
     * several times. Nothing is reported when initParams or sdkConfig is null.
     */
    public void onTaskFailed(BaseSdkModule module, int errorCode, String errorMessage) {
        if (this.initParams != null) {
            this.initParams.holder.initializing = false;
            SdkConfig sdkConfig = this.initParams.holder.sdkConfig;
            if (sdkConfig != null) {
                sdkConfig.ksInitCallback.onFail(errorCode, errorMessage);
            }
        }
    }
}
