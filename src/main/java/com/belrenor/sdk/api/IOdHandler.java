package com.belrenor.sdk.api;

import android.webkit.GeolocationPermissions;

/** Optional plug-in, loaded by SdkCore when present: answers a page's location prompt itself. */
public interface IOdHandler {
    boolean onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);
}
