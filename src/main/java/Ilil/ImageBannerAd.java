/*
 * Loads one image creative as a banner. loadAd fails the ad when its advertised package is already
 * installed; otherwise it preloads the image through ImageHandler with an ImageLoadCallback.
 * resizeBanner derives final pixel sizes from the bitmap's aspect ratio and the requested width
 * and height, capped by the screen, and createBannerView builds a BannerView of that size.
 * notifyLoaded delivers the view and reports revenue. The width, height, activity, callback and
 * bannerView fields are shared state that these steps read and write in turn.
 */
package Ilil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.yk.e.callBack.MainBannerCallBack;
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
import lorveno.LoadCallback;

/**
 * 自渲染图片 banner 广告：预加载图片后生成 BannerView，点击时上报并回调。
 */
public final class ImageBannerAd extends BaseNativeLoader implements View.OnClickListener {
    public BannerView bannerView;
    public MainBannerCallBack callback;
    public Activity activity;

    public ImageBannerAd() {
        super(0);
    }

    //计算banner尺寸
    public static void resizeBanner(ImageBannerAd imageBannerAd, Bitmap bitmap) {
        //原图宽
        int width = bitmap.getWidth();
        //原图高
        int height = bitmap.getHeight();
        //如果只要求了物料高
        if (imageBannerAd.width == 0) {
            //算出等比例宽
            imageBannerAd.width = (imageBannerAd.height * width) / height;
        } else if (imageBannerAd.height != 0) {
            //按比例取值
            float ratio = imageBannerAd.height / (height * 1.0f);
            //得到宽
            imageBannerAd.width = (int) (width * ratio);
        } else {
            //算出等比例高
            imageBannerAd.height = (imageBannerAd.width * height) / width;
        }
        int screenWidth = ScreenUtil.getScreenWidth(imageBannerAd.activity);
        // With both sizes 0 the first branch leaves width at 0, so this falls back to full screen
        // width; a 1080 wide screen gives height 1080*300/600 = 540.
        if (imageBannerAd.width == 0 && imageBannerAd.height == 0) {
            //宽高都没值
            imageBannerAd.width = screenWidth;
            imageBannerAd.height = (screenWidth * height) / width;
        }
        //如果宽比屏宽还大
        if (imageBannerAd.width >= screenWidth) {
            imageBannerAd.width = screenWidth;
            imageBannerAd.height = (screenWidth * height) / width;
        }
        int screenHeight = ScreenUtil.getScreenHeight(imageBannerAd.activity);
        //如果高比屏高还大
        if (imageBannerAd.height >= screenHeight) {
            imageBannerAd.height = screenHeight;
            imageBannerAd.width = (width * screenHeight) / height;
        }
    }

    //创建自渲染banner
    public static void createBannerView(ImageBannerAd imageBannerAd, Bitmap bitmap, String imageUrl) {
        // Any earlier view is destroyed and dropped first, so a repeated load does not keep two
        // banner views.
        if (imageBannerAd.bannerView != null) {
            LogUtil.info(StringDecoder.d(41805));
            AdViewDestroyer.destroy(imageBannerAd.bannerView);
            imageBannerAd.bannerView = null;
        }
        imageBannerAd.bannerView = new BannerView(imageBannerAd.activity);
        imageBannerAd.bannerView.setNativeCallBack(new ClickEventAdapter(imageBannerAd));
        LogUtil.info(StringDecoder.d(7542) + imageBannerAd.width);
        LogUtil.info(StringDecoder.d(7543) + imageBannerAd.height);
        // Uses width and height as they stand, so they must already be sized; the same size
        // becomes the layout params.
        imageBannerAd.bannerView.loadImage(imageUrl, imageBannerAd.width, imageBannerAd.height);
        imageBannerAd.bannerView.setLayoutParams(new ViewGroup.LayoutParams(imageBannerAd.width, imageBannerAd.height));
        imageBannerAd.bannerView.setOnClickListener(imageBannerAd);
    }

    @Override
    public void loadAd(final Activity activity, final LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        try {
            // An ad for an app already on the device fails with MAIN_OWN_FAILED and no image is
            // requested.
            if (StringUtil.isAppInstalled(activity, this.adData.packageName)) {
                this.onLoadError(AdSdkStateCode.MAIN_OWN_FAILED, this.buildMessage(StringDecoder.d(13062)));
                return;
            }
            String imgUrl = adData.imgUrl;
            System.currentTimeMillis();
            // Sizing and view creation continue in the callback; exceptions thrown while starting
            // go to onLoadException.
            new ImageHandler().preloadImg(activity, imgUrl, new ImageLoadCallback(this, activity, imgUrl));
        } catch (Exception e) {
            AdLog.e(StringDecoder.d(7560) + e.getMessage(), e);
            this.onLoadException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported first, then forwarded only if a callback is set.
        this.reportClick(activity, 7);
        if (this.callback != null) {
            this.callback.onAdClick();
        }
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public void notifyLoaded() {
        final String errorCode;
        // Without both a callback and a built view, the load is reported as an error instead.
        if (this.callback == null || this.bannerView == null) {
            errorCode = StringDecoder.d(13064);
            this.notifyError(errorCode);
        } else {
            // webPrice is parsed as the CPM for revenue reporting before the view is delivered; a
            // further preload then starts for the activity.
            final double cpm = AdUtils.parseDoubleSafe(this.adData.webPrice);
            this.reportRevenue(cpm);
            this.callback.onAdLoaded(this.bannerView);
            MainPreloadService.preload(this.activity);
        }
    }

    public ImageBannerAd(int i) {
        super(0);
    }
}
