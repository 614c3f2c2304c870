package com.fyber.inneractive.sdk.util;

/** The kind of network the device is on. */
public enum NetworkType {
    UNKNOWN, WIFI, ETHERNET, CELLULAR, MOBILE_3G, MOBILE_4G, MOBILE_5G;

    /** The type of a telephony data network type. */
    public static NetworkType fromDataNetworkType(int type) {
        switch (type) {
            case 0:
                return UNKNOWN;
            case 3: case 5: case 6: case 8: case 9: case 10: case 12: case 14: case 15:
                return MOBILE_3G;
            case 13:
                return MOBILE_4G;
            case 18:
                return WIFI;
            case 20:
                return MOBILE_5G;
            default:
                return CELLULAR;
        }
    }
}
