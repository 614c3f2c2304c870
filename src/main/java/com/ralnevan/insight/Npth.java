package com.ralnevan.insight;

import android.app.Application;
import android.content.Context;

import com.ralnevan.insight.crash.CrashHandler2;
import com.ralnevan.insight.crash.FileCrashReporter;
import com.ralnevan.insight.flags.ConfigSyncManager;
import com.ralnevan.insight.flags.CrashUploader;
import com.ralnevan.insight.launch.LaunchCrashWriter;
import com.ralnevan.insight.looper.AnrReporter;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.launch.MemoryStats;
import com.ralnevan.insight.tasks.TaskScheduler;

/**
 * The crash monitor's start: it catches Java and launch crashes into files, watches for ANRs, and uploads what
 * earlier runs recorded to the collector at uploadUrl.
 */
public final class Npth {
    private static volatile boolean started;
    private static volatile boolean stopUpload;
    private static volatile AnrReporter anrReporter;

    public static synchronized void init(Context context, String appId, String uploadUrl) {
        if (started) return;
        started = true;
        ApmContext.init(context, new ApmContext.Config(uploadUrl, uploadUrl + "/monitor/appmonitor/v3/settings"), appId);
        Context app = ApmContext.getContext();
        if (app instanceof Application) MemoryStats.getInstance().register((Application) app);
        CrashHandler2 handler = CrashHandler2.getInstance();
        handler.setCrashCallback(new LaunchCrashWriter(app));
        handler.setJavaCrashCallback(new FileCrashReporter(app));
        anrReporter = new AnrReporter(app);
        anrReporter.start();
        ConfigSyncManager.start();
        TaskScheduler.create(TaskExecutor.getTaskHandler().getHandler(), app).runTasks();
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                CrashUploader.getInstance().upload(true);
            }
        });
    }

    /** Whether a crash is being handled in this process. */
    public static boolean hasCrash() {
        return CrashHandler2.isHandlingCrash();
    }

    /** Whether this thread met a second crash while one was handled. */
    public static boolean hasCrashWhenJavaCrash() {
        return CrashHandler2.isInCrashHandling();
    }

    public static boolean isStopUpload() {
        return stopUpload;
    }
}
