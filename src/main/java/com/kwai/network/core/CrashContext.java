package com.kwai.network.core;

import java.util.UUID;

/** The crash monitor's process-wide state: its config, its start time and this run's session id. */
public class CrashContext {
    public static class Holder {
        public static final CrashContext INSTANCE = new CrashContext();
    }

    private final String sessionId = UUID.randomUUID().toString();
    public volatile CrashConfig config = new CrashConfig(new CrashConfig.Builder());
    public long startTime;

    public String sessionId() {
        return sessionId;
    }

    public String getProcessName() {
        return ProcessNameResolver.getProcessName(config.context);
    }
}
