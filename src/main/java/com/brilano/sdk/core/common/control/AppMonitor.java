package com.brilano.sdk.core.common.control;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The host application as SdkCore registers it at start. Tasks handed in before that wait for
 * it; later ones run at once. Debug mode is the app's debuggable flag.
 */
public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();
    private final List<Task> pending = new ArrayList<>();
    private Application application;
    private boolean debugMode;

    /** A piece of start-up work that needs the application. */
    public interface Task {
        void run(Application application);
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        List<Task> tasks;
        synchronized (pending) {
            if (this.application != null || application == null) {
                return;
            }
            this.application = application;
            debugMode = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Task task : tasks) {
            task.run(application);
        }
    }

    public void addTask(Task task) {
        Application app;
        synchronized (pending) {
            app = application;
            if (app == null) {
                pending.add(task);
                return;
            }
        }
        task.run(app);
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
