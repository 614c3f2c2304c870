/*
 * Shows a self-served image ad as a native view. loadAd stores the activity, size and callback,
 * stops with MAIN_OWN_FAILED when the advertised package is already installed, and otherwise
 * preloads adData.imgUrl with an ImageLoadCallback. The static helpers fit the image size to its
 * bitmap and to the screen, then build a fresh NativeView around it. onAdReady sets the price from
 * adData.webPrice and hands that view to the callback; clicks report event 4 and forward
 * onAdClick.
 */
package ads.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.subad.NativeView;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ImageHandler;
import com.yk.ads.util.LogUtil;
import com.yk.ads.util.MainPreloadService;
import com.yk.ads.util.ScreenUtil;
import com.yk.ads.util.StringUtil;

import alsavio.AdUtils;
import alsavio.AdViewDestroyer;

import lorveno.AdLoadCallback2;
import lorveno.ImageLoadListener;

public final class ImageNativeAd extends NativeLoaderBase implements View.OnClickListener {
    public Activity activity;
    public int width;
    public int height;
    public MainNativeAdCallBack callBack;
    public NativeView nativeView;

    public ImageNativeAd() {
        super(0);
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the base.
     */
    public ImageNativeAd(int i) {
        super(0);
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    /**
     * Derives the missing side from the bitmap's aspect ratio, then clamps first to the screen
     * width and then to the screen height, rescaling the other side each time with truncating
     * integer division. Example: a 600x300 bitmap with width 0 and height 200 gives width 400,
     * which on a 360-wide screen becomes 360 by 180. A bitmap with zero width or height would
     * divide by zero.
     */
    public static void fitBitmapSize(ImageNativeAd self, Bitmap src) {
        int bW = src.getWidth();
        int bH = src.getHeight();

        if (self.width == 0) {
            self.width = self.height * bW / bH;
            LogUtil.info(StringDecoder.d(98899) + self.width);
        } else if (self.height == 0) {
            self.height = self.width * bH / bW;
            LogUtil.info(StringDecoder.d(98900) + self.height);
        } else {
            // When both sides are given, height is kept and width is recomputed from the bitmap
            // ratio.
            self.width = (int) (bW * ((float) self.height / bH));
        }

        int realWidth = ScreenUtil.getScreenWidth(self.activity);

        // Reached only when both sides were 0, because the first branch leaves width at 0 when
        // height is 0; the image then takes the full screen width.
        if (self.width == 0 && self.height == 0) {
            self.width = realWidth;
            self.height = self.width * bH / bW;
        }

        LogUtil.info(StringDecoder.d(98901) + realWidth);

        if (self.width >= realWidth) {
            self.width = realWidth;
            LogUtil.info(StringDecoder.d(98902) + self.width);
            self.height = self.width * bH / bW;
            LogUtil.info(StringDecoder.d(98903) + self.height);
        }

        int realHeight = ScreenUtil.getScreenHeight(self.activity);
        LogUtil.info(StringDecoder.d(98904) + realHeight);
        if (self.height >= realHeight) {
            self.height = realHeight;
            self.width = self.height * bW / bH;
            LogUtil.info(StringDecoder.d(98905) + self.width);
            LogUtil.info(StringDecoder.d(98906) + self.height);
        }
    }

    public static void showNativeBitmap(ImageNativeAd self, Bitmap bitmap, String imgUrl) {
        // Any earlier NativeView is detached and dropped, so repeated calls leave a single view.
        if (self.nativeView != null) {
            LogUtil.info(StringDecoder.d(98907));
            AdViewDestroyer.detach(self.nativeView);
            self.nativeView = null;
        }

        self.nativeView = new NativeView(self.activity);
        self.nativeView.setNativeCallBack(new NativeViewCallback(self));

        LogUtil.info(StringDecoder.d(7542) + self.width);
        LogUtil.info(StringDecoder.d(7543) + self.height);

        NativeView view = self.nativeView;
        view.imageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) view.imageView.getLayoutParams();
        imageParams.width = self.width;
        imageParams.height = self.height;
        view.imageView.setLayoutParams(imageParams);
        view.setVisibility(View.VISIBLE);
        new ImageHandler().loadImg(view.context, imgUrl, view.imageView, "", new ImageLoadListener(0));
        // The outer view gets the same fitted size as the image, and taps anywhere on it reach
        // this object's onClick.
        self.nativeView.setLayoutParams(new ViewGroup.LayoutParams(self.width, self.height));
        self.nativeView.setOnClickListener(self);
    }

    @Override
    public void loadAd(Activity activity, int width, int height, AdLoadCallback2 callback) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.callBack = callback;

        try {
            // When the advertised app is already on the device, the failure is reported and no
            // image is requested.
            if (StringUtil.isAppInstalled(activity, adData.packageName)) {
                reportState(AdSdkStateCode.MAIN_OWN_FAILED, buildMessage(StringDecoder.d(13062)));
                return;
            }
            Activity finalActivity = activity;
            String imgUrl = adData.imgUrl;
            String.valueOf(System.currentTimeMillis());
            // The preload result goes to ImageLoadCallback.
            new ImageHandler().preloadImg(
                finalActivity,
                imgUrl,
                new ImageLoadCallback(this, finalActivity, imgUrl));
        } catch (Exception e) {
            AdLog.e(new StringBuilder(StringDecoder.d(63257))
                .append(e.getMessage()).toString(), e);
            handleLoadException(e);
        }
    }

    @Override
    public void onAdReady() {
        setPrice(AdUtils.parseDoubleSafe(adData.webPrice));
        // The price is set even when no callback exists; without a callback the view has no
        // receiver, so a failure is reported instead.
        if (callBack != null) {
            callBack.onAdLoaded(nativeView);
            MainPreloadService.startPreload(activity);
        } else {
            reportFailure(StringDecoder.d(13064));
        }
    }

    @Override
    public void onClick(View view) {
        reportEvent(activity, 4);
        if (callBack != null) {
            callBack.onAdClick();
        }
    }
}
