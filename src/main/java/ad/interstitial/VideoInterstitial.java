/*
 * Loads and shows a self-hosted interstitial whose creative is a video or an image described by
 * adData. loadAd skips the ad when the advertised package is already installed. Otherwise it
 * preloads the video through PreloadManager, with a one-minute LoadTimeoutTask, or the image
 * through ImageHandler. onReady then reports the price and load success. destroy shows the ad by
 * storing a SendLoader in Constant.interstitialVideoAdMap under the ad id, launching
 * MainInterstitialActivity with that id, and posting a ClickRunnable.
 */
package ad.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.yk.e.activity.MainInterstitialActivity;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.object.SendLoader;
import com.yk.e.pl.OktVideoView;
import com.yk.e.pl.PreloadManager;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.AdPlayer;
import com.yk.ads.util.Constant;
import com.yk.ads.util.ImageHandler;
import com.yk.ads.util.MainPreloadService;
import com.yk.ads.util.StringUtil;

import alsavio.AdUtils;
import lorveno.AdLoadCallback;

/**
 * 视频插屏广告加载器
 * <p>自建视频/图片广告，通过 {@link OktVideoView} 播放，
 * {@link PreloadManager} 预加载视频资源，{@link ImageHandler} 预加载图片</p>
 */
public final class VideoInterstitial extends BaseAdLoader {

    public Activity activity;
    public MainInterstitialAdCallBack loadCallback;
    public AdPlayer adPlayer;
    public View rootView;
    public OktVideoView videoView;
    /** 已准备的资源数量 */
    public int preparedCount = 0;

    /** 已准备的资源计数加一 */
    public static void markPrepared(VideoInterstitial loader) {
        // Increments from concurrent callbacks are serialized on the loader's own monitor, so none
        // are lost.
        synchronized (loader) {
            loader.preparedCount++;
        }
    }

    /**
     * Starts the intent from the given activity after writing a log line, and returns without
     * starting anything when the intent is null.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d(StringDecoder.d(8237));
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        this.activity = activity;
        loadCallback = callback;
        try {
            // An already-installed package ends loading with MAIN_OWN_FAILED instead of preloading
            // anything.
            if (!StringUtil.isAppInstalled(activity, adData.packageName)) {
                // A non-empty videoUrl chooses the video path; a null or empty one falls back to
                // imgUrl.
                boolean useVideo = !TextUtils.isEmpty(adData.videoUrl);
                if (useVideo) {
                    String videoUrl = adData.videoUrl;
                    // Casting the millisecond clock to int keeps only its low 32 bits, so the key
                    // can be negative; it is passed as the preload task's key.
                    int taskKey = (int) System.currentTimeMillis();
                    PreloadManager.getInstance(activity.getApplicationContext()).addPlayLoadTask(
                            videoUrl, taskKey, false, new PreloadCallback(this, activity));
                    // Fires 60000 ms, one minute, after the preload request, on the calling
                    // thread's Looper.
                    new Handler().postDelayed(new LoadTimeoutTask(this), 60000L);
                } else {
                    String imgUrl = adData.imgUrl;
                    ImageHandler imageHandler = new ImageHandler();
                    String str = "" + System.currentTimeMillis();
                    ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this, activity);
                    imageHandler.preloadImg(activity, imgUrl, imageLoadCallback);
                }
            } else {
                reportStateFailure(AdSdkStateCode.MAIN_OWN_FAILED,
                        formatMessage(StringDecoder.d(13062)));
            }
        } catch (Exception e) {
            // Any exception, including a Handler built on a thread without a Looper, is logged and
            // reported via reportException.
            AdLog.e(StringDecoder.d(13063) + e.getMessage(), e);
            reportException(e);
        }
    }

    @Override
    public void destroy() {
        try {
            // A null or finishing activity cannot start the show activity, so the show fails
            // before anything is stored.
            if (activity == null || activity.isFinishing()) {
                reportShowFailure(StringDecoder.d(13061));
                return;
            }
            SendLoader sendLoader = new SendLoader(adData, adPosition, 1, loadCallback);
            // The player, video view and root view are attached only for video ads; image ads
            // carry the ad data alone.
            if (!TextUtils.isEmpty(adData.videoUrl)) {
                sendLoader.setAdPlayer(adPlayer);
                sendLoader.setOktVideoView(videoView);
                sendLoader.setRootView(rootView);
            }
            // The entry is keyed by adData.adID, the same id put into the intent, so the launched
            // activity can look up its SendLoader.
            Constant.interstitialVideoAdMap.put(adData.adID, sendLoader);
            Intent intent = new Intent();
            intent.setClass(activity, MainInterstitialActivity.class);
            intent.putExtra(StringDecoder.d(4011), adData.adID);
            intent.putExtra(StringDecoder.d(2418), source);
            // forceClick is sent as a boolean that is true only when the value equals 1.
            intent.putExtra(StringDecoder.d(13060), adData.forceClick == 1);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
            // The ClickRunnable is queued after the activity launch has been requested.
            postTask(new ClickRunnable(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportException(e);
        }
    }

    /**
     * 资源准备完成后回调加载完成
     */
    @Override
    public void onReady() {
        // With no callback, a load failure is reported instead. Otherwise the price parsed from
        // webPrice is reported before onAdLoaded, and preloading is then started for the activity.
        if (loadCallback != null) {
            reportPrice(AdUtils.parseDoubleSafe(adData.webPrice));
            loadCallback.onAdLoaded();
            MainPreloadService.startPreload(activity);
        } else {
            reportLoadFailure(StringDecoder.d(13064));
        }
    }
}
