package com.bytedance.sdk.openadsdk.core;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceStateUtils;
import com.bytedance.sdk.openadsdk.net.EventUploader;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/**
 * The SDK's start values that its settings, register and monitor requests carry.
 */
public class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The id the settings client is made for: the app id the init sets (SdkInitializer hands config.getAppId() to
     * SettingsHelper.getOrCreateClient, whose other caller passes this value in the same place).
     */
    public String getConfigId() {
        return SdkSettings.getInstance().getAppId();
    }

    /** The app's id as the register request carries it, under the same key the settings request gives the config id. */
    public String getAppInfo() {
        return getConfigId();
    }

    /** The channel name, as the settings client names it: the fixed one, or its prefix and the device state. */
    public String getChannel() {
        if (!DeviceStateUtils.isDefaultState(AppContext.getContext())) {
            return StringDecoder.d(14003) + DeviceStateUtils.getStateName(AppContext.getContext());
        }
        return StringDecoder.d(14004);
    }

    /** The key the stats uploads are signed with: the app id the init set (the one per-app value the tree gives). */
    public String getSignKey() {
        return getConfigId();
    }

    /** The tag the event cache files records under when their request names none: the app's config id. */
    public String getDefaultTag() {
        return getConfigId();
    }

    /** Asks the settings client for fresh settings: it fetches at once when its interval has passed, else at its next turn. */
    public void refresh() {
        EventUploader client = SettingsHelper.getOrCreateClient(AppContext.get(), getConfigId());
        if (client != null) {
            client.scheduleNext();
        }
    }

    /** The host app's version name ("" when it can't be read). */
    public String getVersionName() {
        return com.bytedance.sdk.openadsdk.utils.AdUtils.getAppVersionName();
    }

    /** The host app's version code (0 when it can't be read). */
    public int getVersionCode() {
        try {
            android.content.Context context = AppContext.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The host app's name, its label ("" when it can't be read). */
    public String getAppName() {
        try {
            android.content.Context context = AppContext.getContext();
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Throwable e) {
            return "";
        }
    }

    /** The host app's icon resource id (0 when it has none). */
    public int getIconId() {
        try {
            return AppContext.getContext().getApplicationInfo().icon;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** Whether the SDK runs in debug mode (off unless the settings turn it on; the setting name is this class's own). */
    public boolean isDebugEnabled() {
        return debug || SettingsHelper.getInt("debug_mode", 0) == 1;
    }

    /**
     * The picture a template page shows where the ad's placeholder goes (TemplateWebViewClient): the app's drawable of
     * that name, the name being this class's own (the tree holds none); 0 when the app has none.
     */
    public int getPlaceholderResId() {
        android.content.Context context = AppContext.getContext();
        return context == null ? 0 : context.getResources().getIdentifier("ad_placeholder", "drawable", context.getPackageName());
    }

    // The values the init hands over (init.SdkInitializer); "ad_enabled" is this class's own setting name.
    private static volatile ErrorCallback listener;
    private volatile boolean pinShortcutSupported;
    private volatile String data;
    private volatile boolean debug;
    private volatile boolean firstInit = true;

    /** The start values are set: the settings client is asked for fresh settings for them. */
    public static void init() {
        getInstance().refresh();
    }

    /** Told of the SDK's errors after its init. */
    public static void setListener(ErrorCallback callback) {
        listener = callback;
    }

    public static ErrorCallback getListener() {
        return listener;
    }

    public void setPinShortcutSupported(boolean supported) {
        pinShortcutSupported = supported;
    }

    public boolean isPinShortcutSupported() {
        return pinShortcutSupported;
    }

    /** Whether ads may be served: on unless the settings turn them off. */
    public boolean isAdEnabled() {
        return SettingsHelper.getInt("ad_enabled", 1) == 1;
    }

    /** The app's data the init was given. */
    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    /** The init config's debug log switch (debug mode is on with it too). */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Whether this is the first init report (the init's report turns it off once sent). */
    public void setFlag(boolean firstInit) {
        this.firstInit = firstInit;
    }

    public boolean isFirstInit() {
        return firstInit;
    }
}
