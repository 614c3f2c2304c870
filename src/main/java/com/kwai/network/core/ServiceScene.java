package com.kwai.network.core;

/** The switch config items that the SDK's features read. */
public final class ServiceScene {
    public static final SwitchKey INTERSTITIAL = new SwitchKey("interstitial");
    public static final SwitchKey REWARD = new SwitchKey("reward");
    public static final SwitchKey ENABLED = new SwitchKey("enabled");
    public static final SwitchKey FEATURE_SWITCH = new SwitchKey("featureSwitch");
    public static final SwitchKey FEATURE_FLAGS = new SwitchKey("featureFlags");
    public static final SwitchKey RESOURCE_CACHE = new SwitchKey("resourceCache");
    public static final SwitchKey CACHE_VALID_DAYS = new SwitchKey("cacheValidDays");
    public static final SwitchKey EXT_INFO_MAX_LENGTH = new SwitchKey("extInfoMaxLength");
    public static final SwitchKey CRASH_SCENE = new SwitchKey("crashScene");

    private ServiceScene() {
    }
}
