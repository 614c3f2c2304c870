/*
 * Handles a preload task's result. On success the ad id is recorded as cached and a
 * MaterialCallback is queued on the UI thread. On failure the holder is flagged and failed with
 * the error, and cancels are ignored.
 */
package adapter.reward;

import com.yk.e.pl.PreloadTask;
import com.yk.ads.util.CoreUtils;

public final class PreloadCallback implements PreloadTask.IPreloadCallback {
    public final PreloadHolder owner;

    public PreloadCallback(PreloadHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int index) {

        CoreUtils.addCacheVideoAdsID(owner.activity, owner.adId);

        owner.activity.runOnUiThread(new MaterialCallback(this));
    }

    @Override
    public void onFailed(int index, String error) {
        // The flag is set before fail is called, so it is already true while fail runs.
        owner.preloadFailed = true;
        owner.fail(error);
    }

    @Override
    public void onCancel(int index) {

    }
}
