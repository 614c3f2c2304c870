package com.mbridge.msdk.mbbanner.common.util;

/**
 * Banner helpers that the banner and bid requests call.
 */
public class BannerUtils {
    /**
     * The ids of the unit's campaigns that the user closed, as the banner and bid requests send them. Nothing in the tree
     * records banner closes (the banner view is not in it), so there are none: the empty text.
     */
    public static String getCloseIds(String unitId) {
        return "";
    }
}
