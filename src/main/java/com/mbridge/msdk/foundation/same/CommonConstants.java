package com.mbridge.msdk.foundation.same;

/** Values shared across the SDK: the last setting and version tags saved, and the default limits of the app setting. */
public class CommonConstants {
    public static String cachedSettingTag = "";
    public static String cachedVersionTag = "";
    public static int defaultPrimaryLimit = 3;
    public static int defaultSecondaryLimit = 3;
    public static int defaultTertiaryLimit = 3;
    public static int defaultQuaternaryLimit = 0;
}
