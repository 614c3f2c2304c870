/*
 * Serves a house image banner. loadAd reports a failure if the promoted package is already
 * installed on the device. Otherwise it preloads the image with an ImageLoadCallback that holds
 * this controller. The static helpers take the controller and a bitmap: fitToScreen sizes the
 * inherited width and height from the image ratio, and createBannerView builds the BannerView at
 * that size. onBannerLoaded delivers the view and the eCPM parsed from the web price, and taps
 * come back to onClick, which records the click.
 */
package app.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.yk.e.callBack.MainThirdBannerCallBack;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.subad.BannerView;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ImageHandler;
import com.yk.ads.util.LogUtil;
import com.yk.ads.util.MainPreloadService;
import com.yk.ads.util.ScreenUtil;
import com.yk.ads.util.StringUtil;

import alsavio.AdViewDestroyer;
import alsavio.AdUtils;

import lorveno.BannerRequest2;

public final class NativeBannerAd2 extends BaseAdController implements View.OnClickListener {

    public BannerView bannerView;
    public MainThirdBannerCallBack callback;
    public Activity activity;

    public NativeBannerAd2() {}

    public NativeBannerAd2(int i) {}

    @Override
    public final void loadAd(Activity activity_, BannerRequest2 callBack) {

        activity = activity_;
        callback = callBack;

        try {
            //如果自有应用已安装，那么就不展示自有应用
            if (StringUtil.isAppInstalled(activity, adData.packageName)) {
                reportFailure(AdSdkStateCode.MAIN_OWN_FAILED, buildMessage(StringDecoder.d(13062)));
            } else {
                Activity c = activity;
                String url = adData.imgUrl;
                String cacheName = String.valueOf(System.currentTimeMillis());
                // The callback gets the same activity and URL that are passed to the preload call.
                new ImageHandler().preloadImg(c, url, new ImageLoadCallback(this, c, url));
            }
        } catch (Exception e) {
            AdLog.e(new StringBuilder(StringDecoder.d(59786)).append(e.getMessage()).toString(), e);
            handleException(e);
        }
    }

    @Override
    public final void onClick(View v) {
        reportClick(activity, 30);
        if (callback != null) {
            callback.onAdClick();
        }
    }

    @Override
    public final boolean canRefresh() {
        return false;
    }

    @Override
    public final void onBannerLoaded() {
        // The view is delivered only when both a callback and a built view exist; otherwise an
        // error is reported.
        if (callback != null && bannerView != null) {
            setEcpm(AdUtils.parseDoubleSafe(adData.webPrice));
            callback.onAdLoaded(bannerView);

            // Preloading runs only after a successful delivery.
            MainPreloadService.preload(activity);
        } else {
            notifyError(StringDecoder.d(13064));
        }
    }

    /**
     * Any earlier BannerView is destroyed and replaced, so showing again never leaves two views
     * alive.
     */
    public static void createBannerView(NativeBannerAd2 owner, Bitmap bitmap, String mto) {

        //可能重复展示
        if (owner.bannerView != null) {
            LogUtil.info(StringDecoder.d(41805));
            AdViewDestroyer.destroy(owner.bannerView);
            owner.bannerView = null;
        }

        owner.bannerView = new BannerView(owner.activity);
        owner.bannerView.setNativeCallBack(new NativeAdClickHandler(owner));

        LogUtil.info(new StringBuilder(StringDecoder.d(7542)).append(owner.width).toString());
        LogUtil.info(new StringBuilder(StringDecoder.d(7543)).append(owner.height).toString());

        owner.bannerView.showImage(mto, owner.width, owner.height);

        // The layout size matches the size passed to showImage, so the image and its view agree.
        owner.bannerView.setLayoutParams(new ViewGroup.LayoutParams(owner.width, owner.height));
        //相对自身给个点击事件
        owner.bannerView.setOnClickListener(owner);

    }

    /**
     * Applies the same sizing rules as the other banners, but takes the ratio from the bitmap's
     * own pixel size.
     */
    public static void fitToScreen(NativeBannerAd2 owner, Bitmap bitmap) {

        int webWidth = bitmap.getWidth();
        int webHeight = bitmap.getHeight();

        //影响width,height
        {
            //控制宽高有可能一个未0,或者都没有
            if (owner.width == 0) {
                // A 640x100 bitmap with height 150 gives width 150*640/100 = 960; when both sides
                // are 0, a 1080 screen gives height 168.
                owner.width = (owner.height * webWidth) / webHeight;
            } else if (owner.height == 0) {
                owner.height = (owner.width * webHeight) / webWidth;
            } else {
                float ratio = owner.height / (float) webHeight;
                int requireWidth = (int) (ratio * webWidth);
                owner.width = requireWidth;
            }

            int sWidth = ScreenUtil.getScreenWidth(owner.activity);
            if (owner.width == 0 && owner.height == 0) {
                owner.width = sWidth;
                owner.height = (owner.width * webHeight) / webWidth;
            }

            //不超过屏幕
            if (owner.width >= sWidth) {
                owner.width = sWidth;
                owner.height = (owner.width * webHeight) / webWidth;
            }
            int sHeight = ScreenUtil.getScreenHeight(owner.activity);
            // The height cap runs last and can shrink width after the width cap.
            if (owner.height >= sHeight) {
                owner.height = sHeight;
                owner.width = (owner.height * webWidth) / webHeight;
            }
        }
    }
}
