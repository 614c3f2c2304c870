package com.brilano.sdk.core.common.control;

/**
 * Names the SDK's event log writes. The tree holds none of their texts, so each is a plain name
 * of the project's own.
 */
public final class ConfigKeys {
    private ConfigKeys() {
    }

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

        private CacheKeys() {
        }
    }
}
