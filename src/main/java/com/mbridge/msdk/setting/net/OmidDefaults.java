package com.mbridge.msdk.setting.net;

/** The OMID script urls used while no app setting names them: none (the setting server stand-in names them). */
public class OmidDefaults {
    public static final String SERVICE_URL = "";
    public static final String H5_URL = "";
}
