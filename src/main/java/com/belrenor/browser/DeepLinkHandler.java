package com.belrenor.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belrenor.core.SdkCore;

/** Opens a click's link outside the app: whatever app takes the link (a store, the browser) views it. */
public final class DeepLinkHandler {
    private DeepLinkHandler() {
    }

    /** False when the link is empty, the SDK has no context yet or no app takes the link. */
    public static boolean open(String url) {
        return open(SdkCore.getInstance().appContext, url);
    }

    /** The same, through the given context (a page's own, as the banner bridge's openURL type 2 hands it). */
    public static boolean open(Context context, String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
