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
    public AdActivityDelegate showDelegate;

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
        showDelegate = requestKey == null ? null : DelegateRegistry.instance.delegates.get(requestKey);
        if (startInfo == null || showDelegate == null) {
            finish();
            return;
        }
        TextView adView = new TextView(this);
        adView.setGravity(Gravity.CENTER);
        adView.setText(startInfo.adData != null ? startInfo.adData.title : null);
        adView.setOnClickListener(v -> showDelegate.onClick(new AdEventInfo()));
        setContentView(adView);
        showDelegate.onShow(new AdEventInfo());
    }

    /** The full-screen view's events reach this delegate through adview.ActivityAdListener; nothing in the tree sets it. */
    public com.belrenor.adcallback.AdActivityCallback delegate;

    /** The ad's view is done: the activity ends (and tells its show delegate in onDestroy). */
    public void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showDelegate != null) {
            if (startInfo.adType == 1) {
                showDelegate.onReward();
            }
            showDelegate.onClose();
            showDelegate = null;
        }
    }
}
