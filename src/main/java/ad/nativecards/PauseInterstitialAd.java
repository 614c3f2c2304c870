/*
 * Pause-screen interstitial built on a PauseInterstitialView. load skips an ad whose package is
 * already installed. Otherwise it rebuilds the view and preloads either the video, guarded by a
 * 60-second PauseTimeoutTask, or the image. onPlayReady hands the view to the material callback,
 * and applyImageLayout switches it to an image sized by width and height. loadDone and timedOut
 * are the state shared with the timeout task.
 */
package ad.nativecards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.yk.e.adview.PauseInterstitialView;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.pl.PreloadManager;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ImageHandler;
import com.yk.ads.util.LogUtil;
import com.yk.ads.util.ScreenUtil;
import com.yk.ads.util.StringUtil;

import alsavio.AdViewDestroyer;
import alsavio.AdUtils;

import lorveno.MaterialLoadCallback;

import support.logging.ErrorLogger;

public final class PauseInterstitialAd extends BaseNativeAd implements View.OnClickListener {

    public Activity activity;
    public MainMaterialCallback materialCallback;
    public PauseInterstitialView pauseView;
    /**
     * cancelTimeout sets this once the video is prepared, and PauseTimeoutTask reports an error
     * only while it is still false.
     */
    public boolean loadDone = false;
    /**
     * PauseTimeoutTask sets this when the 60 seconds pass without loadDone.
     */
    public boolean timedOut = false;

    /** The video is prepared: the load's timeout no longer applies. */
    public final void cancelTimeout() {
        this.loadDone = true;
    }

    @Override
    public final boolean isSkipAllowed() {
        return false;
    }

    /**
     * Unlike destroy, release also nulls pauseView, so a second call does nothing and onPlayReady
     * then fails the load.
     */
    public final void release() {
        try {
            if (this.pauseView != null) {
                if (this.pauseView.adPlayer != null) {
                    this.pauseView.adPlayer.release();
                }
                AdLog.d(StringDecoder.d(34494));
                AdViewDestroyer.destroy(this.pauseView);
                this.pauseView = null;
            }
        } catch (Exception e) {
            ErrorLogger.log(StringDecoder.d(34495), e, e);
        }
    }

    @Override
    public final void destroy() {
        AdLog.d(StringDecoder.d(34496));
        try {
            if (this.pauseView != null) {
                if (this.pauseView.adPlayer != null) {
                    this.pauseView.adPlayer.release();
                }
                AdViewDestroyer.destroy(this.pauseView);
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    // Derives the missing side from the image ratio, then keeps the size within the screen.
    public final void adjustSize(int imgWidth, int imgHeight) {
        // Both image sides should be nonzero, because integer division by either throws
        // ArithmeticException.
        int currentWidth = this.width;
        // Width unset: height 300 with a 600x400 image gives 300*600/400 = 450, and multiplying
        // first avoids truncating the ratio.
        if (currentWidth == 0) {
            this.width = this.height * imgWidth / imgHeight;
        } else {
            int currentHeight = this.height;
            // Height unset: width 600 with a 600x400 image gives 600*400/600 = 400.
            if (currentHeight == 0) {
                this.height = currentWidth * imgHeight / imgWidth;
            } else {
                // Both set: height is kept and width is recomputed, so height 300 and a 600x400
                // image give width 450.
                this.width = (int) (imgWidth * ((float) currentHeight / imgHeight));
            }
        }
        int screenWidth = ScreenUtil.getScreenWidth(this.activity);
        // Only both sides zero on entry lands here, since 0 times the ratio stays 0. A 1080-wide
        // screen and a 600x400 image give 1080x720.
        if (this.width == 0 && this.height == 0) {
            this.width = screenWidth;
            this.height = imgHeight * screenWidth / imgWidth;
        }
        if (this.width >= screenWidth) {
            this.width = screenWidth;
            this.height = screenWidth * imgHeight / imgWidth;
        }
        int screenHeight = ScreenUtil.getScreenHeight(this.activity);
        // Height is checked last and wins. A 400x800 image at width 1080 gives height 2160, so on
        // a 1920-high screen it becomes 1920 high and 960 wide.
        if (this.height >= screenHeight) {
            this.height = screenHeight;
            this.width = imgWidth * screenHeight / imgHeight;
        }
    }

    @Override
    public final void load(Activity activity, MaterialLoadCallback callBack) {
        this.activity = activity;
        this.materialCallback = callBack;
        try {
            // An advertised app already on the device is reported as MAIN_OWN_FAILED, and no view
            // is built.
            if (StringUtil.isAppInstalled(activity, adMaterial.packageName)) {
                reportState(AdSdkStateCode.MAIN_OWN_FAILED, buildStateMessage(StringDecoder.d(13062)));
            } else {
                // Any earlier view and player are freed before a new view replaces pauseView.
                release();
                this.pauseView = new PauseInterstitialView(this.activity);
                this.pauseView.setContentClickListener(this);
                this.pauseView.setMaterialAdCallBack(new PauseVideoListener(this));
                String videoUrl = adMaterial.videoUrl;
                // The video wins. TextUtils.isEmpty also treats null as empty, sending that case
                // to the image path.
                if (!TextUtils.isEmpty(videoUrl)) {
                    int cacheKey = (int) System.currentTimeMillis();
                    PreloadManager.getInstance(this.activity.getApplicationContext()).addPauseInsertLoadTask(videoUrl, cacheKey, false, new PreloadCallback(this));
                    // new Handler() binds to the calling thread's Looper, so load must run on a
                    // thread that has one.
                    new Handler().postDelayed(new PauseTimeoutTask(this), 60000L);
                } else {
                    ImageHandler imageHandler = new ImageHandler();
                    Context applicationContext = this.activity.getApplicationContext();
                    imageHandler.preloadImg(applicationContext, adMaterial.imgUrl, new ImagePreloadCallback(this));
                }
            }
        } catch (Exception e) {
            AdLog.e(StringDecoder.d(34497) + e.getMessage(), e);
            onLoadException(e);
        }
    }

    @Override
    public final void onClick(View v) {
        // Releasing before reporting means a click on a shown ad frees the player first.
        if (this.isShown) {
            AdLog.d(StringDecoder.d(34498));
            release();
        }
        reportClick(this.activity, 28);
        if (this.materialCallback != null) {
            this.materialCallback.onAdClick();
        }
    }

    @Override
    public final void onPlayReady() {
        // pauseView is null after release, so a release between load and readiness makes this fail
        // the load.
        if (this.materialCallback == null || this.pauseView == null) {
            failLoad(StringDecoder.d(13064));
        } else {
            setPrice(AdUtils.parseDoubleSafe(adMaterial.webPrice));
            MainMaterialCallback callback = this.materialCallback;
            callback.onAdLoaded(this.pauseView);
        }
    }

    // Shows the image instead of the video and sizes the view to the computed ad size.
    public static void applyImageLayout(PauseInterstitialAd ad, Bitmap image, String imageUrl) {
        LogUtil.info(StringDecoder.d(7542) + ad.width);
        LogUtil.info(StringDecoder.d(7543) + ad.height);
        // pauseView must be non-null here, and every layout below copies ad.width and ad.height as
        // they are at this point.
        PauseInterstitialView view = ad.pauseView;
        int adWidth = ad.width;
        int adHeight = ad.height;
        view.videoContainer.setVisibility(View.GONE);
        view.imageView.setVisibility(View.VISIBLE);
        new ImageHandler().loadImg(view.context, imageUrl, view.imageView, "", null);
        RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) view.imageView.getLayoutParams();
        imgLayoutParams.width = adWidth;
        imgLayoutParams.height = adHeight;
        view.imageView.setLayoutParams(imgLayoutParams);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(adWidth, adHeight);
        view.contentLayout.setLayoutParams(containerParams);
        View adMarkView = view.adMarkView;
        RelativeLayout.LayoutParams markParams = (RelativeLayout.LayoutParams) adMarkView.getLayoutParams();
        PauseInterstitialView.layoutAdMark(adMarkView, adWidth, markParams);
        view.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams requestParams = new ViewGroup.LayoutParams(ad.width, ad.height);
        ad.pauseView.setLayoutParams(requestParams);
    }
}
