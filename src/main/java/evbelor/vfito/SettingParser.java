package evbelor.vfito;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.setting.ExtendedSetting;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingManager;

/**
 * Reads the app's current setting from the setting manager, for the app id the SDK was started
 * with; null while no setting has been stored for it.
 */
public final class SettingParser {
    public static ExtendedSetting getSetting(SettingManager manager) {
        return manager.getSetting(SdkController.getInstance().getAppId());
    }

    public static ExtendedSetting parse(SettingManager manager) {
        return getSetting(manager);
    }

    public static ExtendedSetting loadSetting(SettingManager manager) {
        return getSetting(manager);
    }

    public static SettingConfig parseSettingConfig(SettingManager manager) {
        return getSetting(manager);
    }
}
