package com.yk.e.object;

/** The codes that the SDK's failures carry to onAdFail / onInitFailed. */
public class AdSdkStateCode {
    public static final int INIT_FAILED = 1001;
    public static final int API_REQUEST_FAILED = 2001;
    public static final int API_REQUEST_ERROR = 2002;
    public static final int API_PARSE_FAILED = 2003;
    public static final int MAIN_LOGIC_ERROR = 3001;
    public static final int MAIN_RENDER_FAILED = 3002;
    public static final int MAIN_OWN_FAILED = 3003;
    public static final int THIRD_LOGIC_ERROR = 4001;
}
