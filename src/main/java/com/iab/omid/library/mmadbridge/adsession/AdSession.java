package com.iab.omid.library.mmadbridge.adsession;

import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.Omid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One measured ad: its configuration and context, the ad view, the views allowed over it, and
 * whether it has started or finished. Events go to the ad's WebView as calls on its measurement
 * bridge.
 */
public class AdSession {
    final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final String adSessionId = UUID.randomUUID().toString();
    private final List<WeakReference<View>> obstructions = new ArrayList<>();
    private WeakReference<View> adView;
    private boolean started;
    private boolean finished;
    boolean impressionOccurred;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
        if (context.webView != null) {
            adView = new WeakReference<View>(context.webView);
        }
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("configuration and context are required");
        }
        return new AdSession(configuration, context);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public void registerAdView(View view) {
        if (!finished) {
            adView = view == null ? null : new WeakReference<>(view);
        }
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (!finished && view != null) {
            obstructions.add(new WeakReference<>(view));
        }
    }

    public void removeAllFriendlyObstructions() {
        if (!finished) {
            obstructions.clear();
        }
    }

    public void start() {
        if (!started && !finished) {
            started = true;
            publish("startSession", "'" + adSessionId + "'");
        }
    }

    public void finish() {
        if (!finished) {
            publish("finishSession", "");
            finished = true;
            adView = null;
            obstructions.clear();
        }
    }

    boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Calls the measurement bridge in the ad's WebView, when the ad is one. */
    public void publish(String method, String arguments) {
        View view = adView == null ? null : adView.get();
        if (view instanceof WebView) {
            ((WebView) view).evaluateJavascript("javascript: if(window.omidBridge!==undefined){omidBridge."
                    + method + "(" + arguments + ")}", null);
        }
    }
}
