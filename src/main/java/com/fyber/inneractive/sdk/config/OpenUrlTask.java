package com.fyber.inneractive.sdk.config;

import android.content.Intent;
import android.net.Uri;

import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.IAlog;

/** Opens a url outside the app, naming the page it came from as referrer when there is one. */
public final class OpenUrlTask implements Runnable {
    public final String url;
    public final String referrer;

    public OpenUrlTask(String url, String referrer) {
        this.url = url;
        this.referrer = referrer;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (referrer != null) {
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referrer));
        }
        try {
            AppContextHolder.context.startActivity(intent);
        } catch (Exception e) {
            IAlog.debugException("cannot open %s", e, url);
        }
    }
}
