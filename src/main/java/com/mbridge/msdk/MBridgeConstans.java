package com.mbridge.msdk;

/** The SDK's process-wide switches and the OMID script values the setting fills in. */
public class MBridgeConstans {
    public static boolean DEBUG = false;
    public static final String PLACEMENT_ID = "placement_id";
    /** The keys of a native unit's properties: its unit id and how many ads one load asks for. */
    public static final String PROPERTIES_UNIT_ID = "unit_id";
    public static final String PROPERTIES_AD_NUM = "ad_num";
    public static String DEVELOPER_CUSTOM_PACKAGE = "";
    public static String OMID_JS_SERVICE_URL = "";
    public static String OMID_JS_H5_URL = "";
    public static String OMID_JS_SERVICE_CONTENT = "";
    public static String OMID_JS_H5_CONTENT = "";
    public static int GOOGLE_ATP_ID = -1;
    public static boolean VERIFY_ATP_CONSENT = false;
}
