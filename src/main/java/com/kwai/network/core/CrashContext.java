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
    /** Whether a saved crash's directory is also migrated; off by default. */
    public final Settings settings = new Settings();
    /** The crash cache's limits, set by CrashMonitor.start from the config. */
    public final CacheLimits handler = new CacheLimits();

    public static class CacheLimits {
        public volatile int size;
        public volatile long timeout;

        public void init(int size, long timeout) {
            this.size = size;
            this.timeout = timeout;
        }
    }

    public static class Settings {
        public volatile boolean enabled;
    }

    public String sessionId() {
        return sessionId;
    }

    public String getProcessName() {
        return ProcessNameResolver.getProcessName(config.context);
    }
}
