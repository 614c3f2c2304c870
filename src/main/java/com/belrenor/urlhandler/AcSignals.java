package com.belrenor.urlhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Hands a link straight to the store app that should open it: the request names the URL and the
 * package. methodName, the maker-specific launch-flag setter UrlLauncher looks up on Intent, is a
 * hidden string the part does not hold, so none is named and the lookup falls back.
 */
public final class AcSignals {
    public static final String urlKey = "url";
    public static final String packageKey = "package";
    public static final String methodName = "";

    private AcSignals() {
    }

    /** Opens the URL in the named package; false when either is missing or nothing opens it. */
    public static boolean dispatch(Context context, String request) {
        try {
            JSONObject json = new JSONObject(request);
            String url = json.optString(urlKey);
            String pkg = json.optString(packageKey);
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pkg)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(pkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
