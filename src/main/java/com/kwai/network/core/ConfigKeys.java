package com.kwai.network.core;

import com.StringDecoder;

public final class ConfigKeys {

    /**
     * Static initializers run in source order, so INSTANCE is built before the keys are assigned
     * in the static block below.
     */
    public static final ConfigKeys INSTANCE = new ConfigKeys();

    /** The ad server's address: a setting (system property com.kwai.network.host), this machine by default. */
    public static final String HOST = System.getProperty("com.kwai.network.host", "http://127.0.0.1:18730");

    /** Where the SDK's common-params (config) request goes. */
    public static String defaultUrl = HOST + "/config";

    /** Where AdLoader2 sends its ad requests. */
    public static String requestUrl = HOST + "/ad/request";

    /** Where the event hub's items are uploaded (EventDispatcher, ReportAppendTask); the project's own path, none is in the tree. */
    public static final String EVENT_NAME = HOST + "/hub";

    public static final SwitchKey CUSTOM_EVENT = new SwitchKey("customEvent");

    /** Whether CDN host switching is on (CdnConfigManager.isEnabled); the project's own key name, none is in the tree. */
    public static final SwitchKey CDN_SWITCH = new SwitchKey("cdnSwitch");

    /** How long after init the switch config is requested (SwitchRegistry); the project's own key name. */
    public static final SwitchKey SWITCH_REQUEST_DELAY = new SwitchKey("switchRequestDelay");

    public static final String KEY_A;

    public static final String KEY_B;

    public static final String KEY_C;

    public static final String KEY_D;

    public static final String KEY_E;

    static {
        // makes sure DefaultKeys is initialized before the keys are decoded
        DefaultKeys defaults = DefaultKeys.INSTANCE;
        // Each key is final and assigned exactly once, after DefaultKeys has been loaded.
        KEY_A = StringDecoder.decode(64650);
        KEY_B = StringDecoder.decode(64651);
        KEY_C = StringDecoder.decode(64652);
        KEY_D = StringDecoder.decode(64653);
        KEY_E = StringDecoder.decode(64654);
    }

}
