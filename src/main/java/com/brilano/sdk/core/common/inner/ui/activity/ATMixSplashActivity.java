/*
 * Shows a mixed-source ad that was loaded earlier, full screen. launch2 puts the ad's id into the
 * intent and starts the activity. setupAd reads the id back, gets the matching handle from
 * MixAdManager, and lets it render into a plain FrameLayout that serves as the content view. If
 * the handle is missing, the screen stays empty.
 */
package com.brilano.sdk.core.common.inner.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.brilano.sdk.core.basead.model.AdInfo2;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.inner.mixad.MixAdManager;
import com.brilano.sdk.core.common.inner.ui.BaseATActivity;
import com.brilano.sdk.core.common.ads.mix.loader.AdLoader2;

public class ATMixSplashActivity extends BaseATActivity {

    /**
     * The id read from the launching intent; it is used to look up the ad handle.
     */
    private String adId2;
    /**
     * The FrameLayout content view that the ad handle draws into.
     */
    private FrameLayout container;

    /**
     * Reads the same id extra that setupAd reads.
     */
    private void readIntent() {
        Intent intent = getIntent();
        adId2 =  intent.getStringExtra(StringDecoder.d(44153));
    }

    /**
     * Shows the handle for adId2 in container, and does nothing when no handle is found.
     */
    private void showAd() {
        AdLoader2.AdHandle adHandle = MixAdManager.getInstance().getAdHandle(adId2);
        if (adHandle != null) {
            adHandle.show(ATMixSplashActivity.this, container);
        }
    }

    /**
     * A null adInfo2 starts nothing.
     */
    public static void launch2(Activity activity, AdInfo2 adInfo2) {
        if (adInfo2 == null) {
            return;
        }

        Context context = SdkCore.getInstance().getContext();
        // A finishing activity is not used. The SDK context is used instead and the fallback is
        // logged.
        if (activity != null && !activity.isFinishing()) {
            context = activity;
        } else {
            Log.i(StringDecoder.d(44154), StringDecoder.d(20099));
        }
        Intent startIntent = new Intent(context, ATMixSplashActivity.class);
        startIntent.putExtra(StringDecoder.d(44153), adInfo2.adId);

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        safeStartActivity(context, startIntent);
        // Turns off the transition animation so the ad screen appears at once.
        if (activity != null && !activity.isFinishing()) {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Logs, then starts the intent; a null intent is ignored.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d(StringDecoder.d(241));
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * The container is set as the content view before the lookup, so a screen exists even if the
     * lookup or show fails.
     */
    @Override
    public final void setupAd(Bundle savedInstanceState) {
        container =  new FrameLayout(this);
        setContentView(container);
        // Any Throwable from reading the intent or showing the ad is swallowed, which leaves the
        // container empty.
        try {
            Intent intent = getIntent();
            adId2 =  intent.getStringExtra(StringDecoder.d(44153));

            // do show
            AdLoader2.AdHandle adHandle = MixAdManager.getInstance().getAdHandle(adId2);
            if (adHandle != null) {
                adHandle.show(ATMixSplashActivity.this, container);
            }
        } catch (Throwable e) {
        }
    }


    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
