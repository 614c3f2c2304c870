package com.kwai.network.core;

/** The SDK's cold config: the DSL configs and the latest SDK version (AllianceConfigHolder holds it). */
public interface ConfigService {
    <T> T getNeoDslConfigs();

    String getLatestSdkVersion();
}
