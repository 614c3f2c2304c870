package com.belrenor.express;

import com.belrenor.sdk.api.business.express.IExpressAdManager;

/** Holds the express-ad plug-in once SdkManager has found it (null without the plug-in). */
public final class ConsentUtils {
    public static volatile IExpressAdManager sdk;

    private ConsentUtils() {
    }

    public static boolean isAvailable() {
        return sdk != null;
    }
}
