package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.mbridge.msdk.foundation.controller.SdkController;

/**
 * The restricted device values that requests carry only under their authority: the latitude and
 * longitude of the device's last known location, 0 while there is none (or no permission).
 */
public class RestrictedInfoUtils {
    public static double getPrimaryValue() {
        Location location = lastLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public static double getSecondaryValue() {
        Location location = lastLocation();
        return location == null ? 0 : location.getLongitude();
    }

    static Location lastLocation() {
        try {
            Context context = SdkController.getInstance().getContext();
            LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }
}
