/*
 * Wraps a Unity Ads init listener. Completion sets AdSdkInitializer.unityInitialized before
 * notifying the wrapped listener, so that listener already sees the flag as true. Failure logs the
 * message, forwards the error unchanged and leaves the flag as it was.
 */
package com.yk.ads;

import com.SigL360;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.yk.ads.util.AdLog;

public final class UnityInitForwarder implements IUnityAdsInitializationListener {
    public final IUnityAdsInitializationListener listener;

    public UnityInitForwarder(IUnityAdsInitializationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInitializationComplete() {
        AdSdkInitializer.unityInitialized = true;
        AdLog.i(SigL360.d(40716));
        if (listener != null) listener.onInitializationComplete();
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError e, String s) {
        AdLog.e(SigL360.d(40717) + s);
        if (listener != null) listener.onInitializationFailed(e, s);
    }
}
