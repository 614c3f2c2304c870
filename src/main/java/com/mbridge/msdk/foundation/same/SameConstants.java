package com.mbridge.msdk.foundation.same;

/** Constant values of the SDK's requests. */
public class SameConstants {
    /** The flag the device request adds beside the referrer (the referrer form is on). */
    public static final String extraValue = "1";

    /** The event a campaign dropped at load is reported under (the project's own name: none is in the tree). */
    public static final String FILTERED_CAMPAIGN = "campaign_filtered";

    /** The notice url's query parameter that holds a click's mode (the project's own name: none is in the tree). */
    public static final String KEY_CLICK_MODE = "click_mode";

    /** The page's click data key that holds the extra parameters added to a click (the project's own name: none is in the tree). */
    public static final String KEY_EXTRA_PARAMS = "extra_params";

    /** The width and height parameters of a click (dp in the page's data, px in the urls; the project's own names). */
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
}
