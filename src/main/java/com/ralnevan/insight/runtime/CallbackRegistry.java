package com.ralnevan.insight.runtime;

import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.IOOMCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's crash callbacks: Java crashes, launch crashes and ANRs, out-of-memory crashes. */
public final class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private final List<ICrashCallback> crashCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> javaCallbacks = new CopyOnWriteArrayList<>();
    private final List<IOOMCallback> oomCallbacks = new CopyOnWriteArrayList<>();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    /** Whether the monitor has been started, so that its callbacks and uploads may run. */
    public static boolean isReady() {
        return ApmContext.getContext() != null;
    }

    /** Java callbacks hear Java crashes; the others hear launch crashes and ANRs too. */
    public void add(ICrashCallback callback, CrashType type) {
        (type == CrashType.JAVA ? javaCallbacks : crashCallbacks).add(callback);
    }

    public void addOom(IOOMCallback callback) {
        oomCallbacks.add(callback);
    }

    public List<ICrashCallback> getCrashCallbacks() {
        return crashCallbacks;
    }

    public List<ICrashCallback> getJavaCallbacks() {
        return javaCallbacks;
    }

    public List<IOOMCallback> getOomCallbacks() {
        return oomCallbacks;
    }
}
