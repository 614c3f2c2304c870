package com.brilano.sdk.core.common.control;

/**
 * Names the SDK's event log writes. The tree holds none of their texts, so each is a plain name
 * of the project's own.
 */
public final class ConfigKeys {
    private ConfigKeys() {
    }

    /**
     * SignedRequest's app request address and its test variant: no text in the tree, so paths of
     * the project's own on RequestKeys' host, as the addresses below.
     */
    public static final String APP_URL = RequestKeys.SERVER + "/app_info";
    public static final String APP_TEST_URL = RequestKeys.SERVER + "/test/app_info";

    /** The events, actions and statuses that NetworkLogger records. */
    public static final class CacheKeys {
        public static final String API_CALL = "api_call";
        public static final String IS_AD_READY = "is_ad_ready";
        public static final String CHECK_AD_STATUS = "check_ad_status";
        public static final String REQUEST_TYPE = "request_type";
        public static final String ACCESS_TYPE_SELF = "self";
        public static final String ACTION_SHOW_START = "show_start";
        public static final String EVENT_SHOW = "show";
        public static final String EVENT_START = "start";
        public static final String EVENT_IMPRESSION = "impression";
        public static final String EVENT_CLICK = "click";
        public static final String EVENT_CLOSE = "close";
        public static final String EVENT_END = "end";
        public static final String EVENT_PLAY_END = "play_end";
        public static final String EVENT_PLAY_ERROR = "play_error";
        public static final String EVENT_REWARD = "reward";
        public static final String EVENT_DEEPLINK = "deeplink";
        public static final String EVENT_DOWNLOAD = "download";
        public static final String STATUS_CALLED = "called";
        public static final String STATUS_SUCCESS = "success";
        public static final String STATUS_FAIL = "fail";
        public static final String STATUS_FAILED = "failed";
        /** NetworkLogger's labels: the two placement events, the bidder's id, and the type of each request kind 0 to 4. */
        public static final String eventPlacementKey = "placement";
        public static final String eventPlacementKeyAlt = "placement_extra";
        public static final String bidderKey = "bidder";
        public static final String typeZeroKey = "type_0";
        public static final String typeOneKey = "type_1";
        public static final String typeTwoKey = "type_2";
        public static final String typeThreeKey = "type_3";
        public static final String typeFourKey = "type_4";

        private CacheKeys() {
        }
    }

    /**
     * The SDK's built-in server addresses, which UrlConfig, EventReport and AdRequestReport hand to
     * DomainManager to resolve. The tree holds none of them: each is a path of the project's own on
     * the host that the system property com.brilano.sdk.host names (this machine by default), the
     * test variants under /test. The config the server sends still overrides each of them.
     */
    public static final class RequestKeys {
        public static final String SERVER = System.getProperty("com.brilano.sdk.host", "http://127.0.0.1:18740");
        private static final String TEST = SERVER + "/test";

        public static final String APP_KEY_URL = SERVER + "/app";
        public static final String TEST_APP_KEY_URL = TEST + "/app";
        public static final String HOST_URL = SERVER + "/host";
        public static final String TEST_HOST_URL = TEST + "/host";
        public static final String HOST_ALT_URL = SERVER + "/host2";
        public static final String TEST_HOST_ALT_URL = TEST + "/host2";
        public static final String PRIMARY_URL = SERVER + "/primary";
        public static final String TEST_PRIMARY_URL = TEST + "/primary";
        public static final String SECONDARY_URL = SERVER + "/secondary";
        public static final String TEST_SECONDARY_URL = TEST + "/secondary";
        public static final String SECONDARY_ALT_URL = SERVER + "/secondary2";
        public static final String TEST_SECONDARY_ALT_URL = TEST + "/secondary2";
        public static final String LOG_URL = SERVER + "/log";
        public static final String TEST_LOG_URL = TEST + "/log";
        public static final String REPORT_URL = SERVER + "/report";
        public static final String TEST_REPORT_URL = TEST + "/report";
        public static final String CONFIG_URL = SERVER + "/config";
        public static final String TEST_CONFIG_URL = TEST + "/config";
        public static final String PRIVACY_URL = SERVER + "/privacy";
        public static final String TEST_PRIVACY_URL = TEST + "/privacy";
        public static final String TERMS_URL = SERVER + "/terms";
        public static final String HOST = SERVER;
        public static final String TEST_HOST = TEST;
        public static final String BRAND_URL = SERVER + "/brand";
        public static final String TEST_BRAND_URL = TEST + "/brand";
        public static final String LOAD_URL = SERVER + "/load";
        public static final String TEST_LOAD_URL = TEST + "/load";
        public static final String ERROR_URL = SERVER + "/error";
        public static final String TEST_ERROR_URL = TEST + "/error";
        public static final String BID_URL = SERVER + "/bid";
        public static final String TEST_BID_URL = TEST + "/bid";
        public static final String CUSTOM_URL = SERVER + "/custom";
        public static final String TEST_CUSTOM_URL = TEST + "/custom";
        public static final String USER_AGENT = SERVER + "/ua";
        public static final String TEST_USER_AGENT = TEST + "/ua";
        public static final String EVENT_REPORT_HOST = SERVER + "/event";
        public static final String EVENT_REPORT_TEST_HOST = TEST + "/event";
        /** AdRequestReport's request record address. */
        public static final String releaseUrl = SERVER + "/request";
        public static final String testUrl = TEST + "/request";

        private RequestKeys() {
        }
    }
}
