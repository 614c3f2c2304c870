/*
 * Shows a self-hosted image banner. load fails at once with MAIN_OWN_FAILED when the configured
 * package is already installed; otherwise it preloads the image. ImageLoadCallback then calls
 * fitSizeToScreen and loadBanner to size and build the BannerView and finishes the load. onLoaded
 * reports the view with the configured web price as revenue, and onClick reports the click and
 * forwards it to the callback.
 */
package ad.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.subad.BannerView;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ImageHandler;
import com.yk.ads.util.LogUtil;
import com.yk.ads.util.MainPreloadService;
import com.yk.ads.util.ScreenUtil;
import com.yk.ads.util.StringUtil;

import alsavio.AdUtils;
import alsavio.AdViewDestroyer;

import lorveno.LoadCallback;

public final class ImageBannerAd extends BaseBannerAd implements View.OnClickListener {
    public Activity activity;
    public BannerView bannerView;   //显示控件
    public MainMRECCallBack callBack; //回调

    public ImageBannerAd() {
    }

    @Override
    public void load(Activity activity_, LoadCallback callBack_) {
        activity = activity_;
        callBack = callBack_;
        try {
            boolean result = StringUtil.isAppInstalled(activity, adConfig.packageName);
            if (result) {  //添加已安装失败
                String msg = buildMessage(StringDecoder.decode(13062));
                notifyFailed(AdSdkStateCode.MAIN_OWN_FAILED, msg);
            } else {
                ImageHandler handler = new ImageHandler();
                handler.preloadImg(activity, adConfig.imgUrl,
                        new ImageLoadCallback(this, activity, adConfig.imgUrl));
            }

        } catch (Exception e) {
            AdLog.e(StringDecoder.decode(83421) + e.getMessage(), e);
            onException(e);
        }
    }

    @Override
    public void onLoaded() {
        // Both the callback and the view built by loadBanner are needed; a load that reaches here
        // without either is reported as an error.
        if (callBack == null || bannerView == null) {
            onError(StringDecoder.decode(13064));     //不设置报错
        } else {
            double price = AdUtils.parseDoubleSafe(adConfig.webPrice);
            setRevenue(price);
            callBack.onAdLoaded(bannerView);
            MainPreloadService.startPreload(activity);
        }
    }

    @Override
    public void onClick(View view) {
        reportClick(activity, 31);

        MainAdCallBack callBack_ = callBack;
        if (callBack_ != null) {
            callBack_.onAdClick();
        }
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    /**
     * Derives the display size from the bitmap's aspect ratio using integer division. A zero width
     * is computed from the height and a zero height from the width. When both are set, the height
     * is kept and the width recomputed; for example, height 100 on a 300x150 bitmap gives width
     * 200. Example with a zero width: a 600x100 bitmap with height 50 gives width 50*600/100 =
     * 300.
     */
    public static void fitSizeToScreen(ImageBannerAd ad, Bitmap bitmap) {
        {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (ad.width == 0) {
                ad.width = ad.height * bitmapWidth / bitmapHeight;
            } else if (ad.height == 0) {
                ad.height = ad.width * bitmapHeight / bitmapWidth;
            } else {
                float scale = ad.height / (float) bitmapHeight;
                ad.width = (int) (bitmapWidth * scale);
            }

            // 如果还是 0，按照屏幕宽度计算高度
            final Activity activity = ad.activity;
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            // Both are zero only if both started at zero. The width then becomes the screen width;
            // for example, 1080 on a 600x100 bitmap gives height 1080*100/600 = 180.
            if (ad.width == 0 && ad.height == 0) {
                ad.width = screenWidth;
                ad.height = ad.width * bitmapHeight / bitmapWidth;
            }

            // 如果超过屏幕宽度，按屏幕宽度缩放
            if (ad.width >= screenWidth) {
                ad.width = screenWidth;
                ad.height = screenWidth * bitmapHeight / bitmapWidth;
            }

            int screenHeight = ScreenUtil.getScreenHeight(activity);
            // This is checked after the width clamp, so a tall image ends limited by the screen
            // height even if that leaves it narrower than the screen.
            if (ad.height >= screenHeight) {
                ad.height = screenHeight;
                ad.width = screenHeight * bitmapWidth / bitmapHeight;
            }
        }
    }

    /**
     * Destroys any earlier BannerView before creating a new one, so a reload never leaves two
     * views. The bitmap argument is unused: the view loads the image again from imageUrl at the
     * computed size, and its clicks go to the ad's onClick.
     */
    public static void loadBanner(ImageBannerAd ad, Bitmap bitmap, String imageUrl) {
        if (ad.bannerView != null) {
            LogUtil.info(StringDecoder.decode(41805));
            AdViewDestroyer.destroy(ad.bannerView);
            ad.bannerView = null;
        }

        ad.bannerView = new BannerView(ad.activity);
        ad.bannerView.setNativeCallBack(new ShowCallback(ad));
        LogUtil.info(StringDecoder.decode(7542) + ad.width);
        LogUtil.info(StringDecoder.decode(7543) + ad.height);

        ad.bannerView.loadImage(imageUrl, ad.width, ad.height);
        ad.bannerView.setLayoutParams(new ViewGroup.LayoutParams(ad.width, ad.height));
        ad.bannerView.setOnClickListener(ad);
    }

    public ImageBannerAd(int i) {
    }
}
