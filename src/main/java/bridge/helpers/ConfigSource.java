package bridge.helpers;

import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

/**
 * The app settings UrlConfig reads its server addresses from: the settings the SDK's store holds for
 * the app id (ConfigManager), or empty settings when none is stored yet, so the caller's chained read
 * falls back to its built-in address.
 */
public final class ConfigSource {
    private static final ConfigSource INSTANCE = new ConfigSource();

    private ConfigSource() {
    }

    public static ConfigSource getInstance() {
        return INSTANCE;
    }

    public ConfigResult getAppConfig(String appId) {
        ConfigResult config = SdkCore.getInstance().getContext() != null
                ? ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(appId) : null;
        return config != null ? config : new ConfigResult();
    }
}
