package com.kwai.network.core;

/** The key types a legacy config key path can name (LegacyConfigKey); an unknown name reads as DEFAULT. */
public final class ConfigKeySpec {
    public enum KeyType {
        DEFAULT
    }
}
