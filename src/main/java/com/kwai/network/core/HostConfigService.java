package com.kwai.network.core;

/**
 * A config value that the host app registers with ServiceManager. CrashManager takes the
 * config-gated crash sample ratio only when this value is set and valid.
 */
public interface HostConfigService {
    String getConfigValue();
}
