package com.yk.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.yk.ads.util.AdLog;
import com.yk.e.inf.IComCallback;

import alsavio.ConsentManager;

/** AdMob is up: the flag is set, the caller told, then the ad unit ids are loaded for preloading. */
public class AdMobInitListener implements OnInitializationCompleteListener {
    public final long startTime;
    public final IComCallback callback;
    public final Context context;

    public AdMobInitListener(long startTime, IComCallback callback, Context context) {
        this.startTime = startTime;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        AdSdkInitializer.adMobInitialized = true;
        AdSdkInitializer.lastInitTime = System.currentTimeMillis() - startTime;
        AdLog.d(String.valueOf(AdSdkInitializer.lastInitTime));
        if (callback != null) callback.onSuccess();
        ConsentManager.getInstance().loadAdUnitIds(context);
    }
}
