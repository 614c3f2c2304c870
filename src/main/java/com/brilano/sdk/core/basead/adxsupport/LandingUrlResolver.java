package com.brilano.sdk.core.basead.adxsupport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brilano.sdk.core.common.config2.AdStatus;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.ClickReporter;

import java.util.Locale;

/**
 * Decides where a landing address opens, for WebLandPageActivity: a web address (http or https)
 * loads in the page's WebView, any other address (an app's deep link, a store link) is handed to
 * the app that handles it. Written from the page's calls; the action codes are the page's own
 * (8 a web page, its first action type; 9 handed to an app, 10 no app handles it).
 */
public final class LandingUrlResolver {
    private LandingUrlResolver() {
    }

    private static boolean isWeb(String url) {
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The address the WebView loads and the page's action code for it. */
    public static AdStatus parse(String url) {
        AdStatus status = new AdStatus();
        status.code = TextUtils.isEmpty(url) || isWeb(url) ? 8 : 10;
        status.message = url;
        return status;
    }

    /**
     * A web address stays for the WebView (not loaded, not shown). Another address is handed to
     * the app that handles it: shown when one did (the page closes), failed when none could.
     */
    public static AdStatus resolve(Context context, String url, BaseItem offer) {
        AdStatus status = parse(url);
        if (TextUtils.isEmpty(url) || isWeb(url)) {
            return status;
        }
        status.loaded = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            status.code = 9;
            status.visible = true;
        } catch (Throwable t) {
            status.failed = true;
            status.message = String.valueOf(t.getMessage());
        }
        return status;
    }

    /** Without a WebView the address opens in the system browser. */
    public static void onWebViewUnavailable(String url) {
        ClickReporter.report(SdkCore.getInstance().getContext(), url);
    }
}
