// Stand-in for Google Play services (com.google.android.gms.common.GoogleApiAvailability): reads the
// installed Play services package from the package manager; members the callers use only.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    private static final String PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The installed Play services version code, 0 when the package is absent. */
    public int getApkVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 0 when installed, 1 when missing. */
    public int isGooglePlayServicesAvailable(Context context) {
        return getApkVersion(context) > 0 ? 0 : 1;
    }

    /** Throws when Play services is missing (1) or older than minVersion (2). */
    public void verifyGooglePlayServicesIsAvailable(Context context, int minVersion) throws GooglePlayServicesNotAvailableException {
        int version = getApkVersion(context);
        if (version == 0) {
            throw new GooglePlayServicesNotAvailableException(1);
        }
        if (version < minVersion) {
            throw new GooglePlayServicesNotAvailableException(2);
        }
    }
}
