/*
 * Receives the video preload outcome for a VideoInterstitial. Success adds the params to the
 * cached-video list and posts VideoAdRenderTask to the Activity's UI thread. Failure is reported
 * only while preparedCount is zero.
 */
package ad.interstitial;

import android.app.Activity;

import com.yk.e.pl.PreloadTask;
import com.yk.ads.util.CoreUtils;

public final class PreloadCallback implements PreloadTask.IPreloadCallback {
    public final VideoInterstitial adLoader;
    public final Activity activity;

    public PreloadCallback(VideoInterstitial videoInterstitial, Activity activity) {
        this.adLoader = videoInterstitial;
        this.activity = activity;
    }

    @Override
    public void onCancel(int i) {
    }

    @Override
    public void onFailed(int i, String str) {
        VideoInterstitial obj = this.adLoader;
        boolean notPrepared;
        // The zero test and markPrepared run inside one synchronized block on the loader, so they
        // act as a single step; reportLoadError runs after the lock is released.
        synchronized (obj) {
            notPrepared = obj.preparedCount == 0;
            if (notPrepared) {
                VideoInterstitial.markPrepared(this.adLoader);
            }
        }
        // Only report the failure if nothing has been prepared yet
        if (notPrepared) {
            this.adLoader.reportLoadError(str);
        }
    }

    @Override
    public void onSuccess(int i) {
        CoreUtils.addCacheVideoAdsID(this.activity, this.adLoader.params);
        this.activity.runOnUiThread(new VideoAdRenderTask(this));
    }
}
