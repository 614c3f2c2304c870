package com.ralnevan.insight.runtime.launch;

import com.ralnevan.insight.ApmContext;

/** The app's state an event records: whether the app was in the foreground. */
public class AcSignalProvider {
    public boolean isForeground() {
        return MemoryStats.getInstance().isForeground();
    }

    public String getSessionId() {
        return ApmContext.getSessionId();
    }
}
