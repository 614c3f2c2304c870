package com.belrenor.device2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.StringDecoder;
import com.belrenor.app.AccountManager;

/** The install facts a launched link carries: the app's referrer and the device's store app. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The referrer the app was installed with, "" when none is known. */
    public static String getReferrer(Context context) {
        String referrer = AccountManager.getInstance().referrer;
        return referrer == null ? "" : referrer;
    }

    /** The package of the app that opens market links (UrlLauncher's market scheme), "" when none. */
    public static String getAppStorePackageName(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    new Uri.Builder().scheme(StringDecoder.decode(155)).authority(StringDecoder.decode(156)).build());
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            return info != null && info.activityInfo != null ? info.activityInfo.packageName : "";
        } catch (Throwable t) {
            return "";
        }
    }
}
