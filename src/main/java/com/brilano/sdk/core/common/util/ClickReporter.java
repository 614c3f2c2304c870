package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a link an own ad's view was clicked on (AdViewBinder passes the ad's link and its link
 * texts) in the device's browser. An empty link, or one that no app opens, does nothing.
 */
public final class ClickReporter {
    private ClickReporter() {
    }

    public static void report(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }
}
