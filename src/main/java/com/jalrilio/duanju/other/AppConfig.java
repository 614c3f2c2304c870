/*
 * Fixed app settings behind getters: server URL, app key and app ID come from StringDecoder, debug
 * mode and logging are off, and the version code is 20030.
 */
package com.jalrilio.duanju.other;

import com.StringDecoder;

/**
 * app配置
 */
public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public AppConfig() {
    }

    public String getServerUrl() {
        return StringDecoder.decode(99751);
    }

    public boolean isDebugMode() {
        return false;
    }

    public boolean isLogEnabled() {
        return false;
    }

    public String getAppKey() {
        return StringDecoder.decode(99752);
    }

    public int getVersionCode() {
        return 20030;
    }

    public String getAppId() {
        return StringDecoder.decode(44647);
    }
}
