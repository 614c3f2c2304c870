package com.belrenor.sdk.basead.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.belrenor.adcallback.AdActivityDelegate;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.DelegateRegistry;
import com.belrenor.adextra.AdStartRequestInfo;
import com.belrenor.cache.EventLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad activity that adshow.SplashAdLoader starts for a rewarded (adType 1) or interstitial
 * (adType 3) ad. It tells the delegate its loader registered under the start's request key
 * (adcallback.DelegateRegistry): shown when it opens, clicked on a tap, and, when it ends, rewarded
 * (rewarded ads) and closed. The SDK's full-screen players are not in the build, so the ad shows
 * as its title on a plain full-screen view.
 */
public class BaseATActivity extends Activity {
    /** The intent extra that carries the request key (a plain key of our own: the tree has none). */
    public static final String EXTRA_REQUEST_KEY = "requestKey";
    /** The starts not yet taken up by their activity, by request key. */
    public static final ConcurrentHashMap<String, AdStartRequestInfo> pendingStarts = new ConcurrentHashMap<>();

    public AdStartRequestInfo startInfo;
    /**
     * The loader's delegate registered under the start's request key. The full-screen view's events
     * reach it through adview.ActivityAdListener.
     */
    public AdActivityDelegate delegate;
    /** The ad's whole and played video time, in ms; ActivityAdListener reports their difference. Nothing sets them yet. */
    public long totalDuration;
    public long playedDuration;

    public static void a(Context context, AdStartRequestInfo info) {
        pendingStarts.put(info.requestKey, info);
        Intent intent = new Intent(context, BaseATActivity.class);
        intent.putExtra(EXTRA_REQUEST_KEY, info.requestKey);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String requestKey = getIntent().getStringExtra(EXTRA_REQUEST_KEY);
        startInfo = requestKey == null ? null : pendingStarts.remove(requestKey);
        delegate = requestKey == null ? null : DelegateRegistry.instance.delegates.get(requestKey);
        if (startInfo == null || delegate == null) {
            delegate = null;
            finish();
            return;
        }
        TextView adView = new TextView(this);
        adView.setGravity(Gravity.CENTER);
        adView.setText(startInfo.adData != null ? startInfo.adData.title : null);
        adView.setOnClickListener(v -> delegate.onClick(new AdEventInfo()));
        setContentView(adView);
        delegate.onShow(new AdEventInfo());
    }

    /** The ad's view is done and its listener has told the delegate closed: the activity ends without telling it again. */
    public void onFinish() {
        delegate = null;
        finish();
    }

    /** Logs a named event of the shown ad (the kind argument has no trace of its use). */
    public void reportEvent(String name, int kind) {
        if (startInfo != null) {
            EventLogger.logNamedEvent(name, startInfo.adData, startInfo.requestInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            if (startInfo.adType == 1) {
                delegate.onReward();
            }
            delegate.onClose();
            delegate = null;
        }
    }
}
