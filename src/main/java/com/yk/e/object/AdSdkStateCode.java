package com.yk.e.object;

public class AdSdkStateCode {
    public static int MAIN_OWN_FAILED;
    public static int THIRD_LOGIC_ERROR;
    public static int MAIN_LOGIC_ERROR;
    public static int MAIN_RENDER_FAILED;
    public static int API_REQUEST_FAILED;
    public static int API_REQUEST_ERROR;
    public static int API_PARSE_FAILED;
    public static int INIT_FAILED;
}
