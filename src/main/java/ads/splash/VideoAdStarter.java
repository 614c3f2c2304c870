package ads.splash;

import com.yk.ads.util.CoreUtils;
import com.yk.e.pl.PreloadTask;

/** The house splash's video is downloaded: it is played on the main thread, or the load fails. */
public final class VideoAdStarter implements PreloadTask.IPreloadCallback {
    public final VideoAdController controller;

    public VideoAdStarter(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(int index) {
        CoreUtils.addCacheVideoAdsID(controller.activity, controller.adData.adID);
        controller.activity.runOnUiThread(new VideoPlayRunnable(this));
    }

    @Override
    public void onFailed(int index, String error) {
        controller.failLoad(error);
    }

    @Override
    public void onCancel(int index) {
    }
}
