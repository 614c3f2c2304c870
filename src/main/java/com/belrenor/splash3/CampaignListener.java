package com.belrenor.splash3;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * The location prompt's positive button (WebViewHelper.showLocationPrompt): the page's origin may
 * use the location; the answer is not kept.
 */
public final class CampaignListener implements DialogInterface.OnClickListener {
    public final String origin;
    public final GeolocationPermissions.Callback callback;

    public CampaignListener(String origin, GeolocationPermissions.Callback callback) {
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }
}
