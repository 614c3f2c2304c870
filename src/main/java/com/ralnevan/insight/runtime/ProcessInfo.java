package com.ralnevan.insight.runtime;

import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.util.ProcessMemoryInfo;

/** Facts about this process. */
public final class ProcessInfo {
    private static final ProcessInfo INSTANCE = new ProcessInfo();

    public static ProcessInfo getInstance() {
        return INSTANCE;
    }

    public boolean isMainProcess() {
        return ProcessMemoryInfo.isMainProcess(ApmContext.getContext());
    }
}
