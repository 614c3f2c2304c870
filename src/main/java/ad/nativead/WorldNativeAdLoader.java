/*
 * Loads a native ad into a WorldNativeView. load fails at once if the advertised package is
 * already installed. Otherwise it builds a fresh view and preloads the ad image.
 * NativeImageCallback then calls adjustImageSize to fit the icon and bindNativeView to fill and
 * lay out the view. onReady hands the view and parsed price to the stored callback, or fails if
 * either is missing. The activity, callback, icon size and view fields carry state between these
 * steps.
 */
package ad.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.yk.e.adview.WorldNativeView;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.object.MainParams;
import com.yk.e.object.WorldNativeImgParams;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ImageHandler;
import com.yk.ads.util.LogUtil;
import com.yk.ads.util.ScreenUtil;
import com.yk.ads.util.StringUtil;

import alsavio.AdUtils;
import alsavio.AdViewDestroyer;

import lorveno.AdLoadCallback;

public final class WorldNativeAdLoader extends NativeLoaderBase {
    /**
     * Set by load and read later by adjustImageSize for the screen width.
     */
    public Activity activity;
    /**
     * Assigned in load; onReady fails while it is null.
     */
    public MainWdNativeAdCallback callback;
    /**
     * Icon size in pixels. It starts at 0, is taken from imageParams when present, then defaulted
     * and clamped by adjustImageSize.
     */
    public int imageHeight;
    public int imageWidth;
    /**
     * Replaced on every load after any previous instance is destroyed.
     */
    public WorldNativeView nativeView;

    public WorldNativeAdLoader() {
        super(0);
    }

    public WorldNativeAdLoader(int i) {
        super(0);
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public void load(Activity activity, AdLoadCallback adLoadCallback) {
        this.activity = activity;
        this.callback = adLoadCallback;
        try {
            // An ad for an app that is already on the device is not shown; load fails with
            // MAIN_OWN_FAILED instead.
            boolean isInstalled  = StringUtil.isAppInstalled(activity, this.params.packageName);
            if (!isInstalled) {
                // A view left from an earlier load is destroyed before it is replaced.
                if (this.nativeView != null) {
                    LogUtil.info(StringDecoder.decode(41805));
                    AdViewDestroyer.destroy(this.nativeView);
                    this.nativeView =  null;
                }
                this.nativeView = new WorldNativeView(this.activity);
                this.nativeView.setViewCallback(new AdShowClickListener(this));
                Activity ctx = this.activity;
                String url = this.params.imgUrl;
                String trace = String.valueOf(System.currentTimeMillis());
                // The rest of the load runs in NativeImageCallback when preloadImg reports back.
                new ImageHandler().preloadImg(ctx, url, new NativeImageCallback(this, ctx, url));
            } else {
                failLoad(AdSdkStateCode.MAIN_OWN_FAILED, buildError( StringDecoder.decode(13062)));
            }
        } catch (Exception e) {
            AdLog.e( StringDecoder.decode(41806)+ e.getMessage(), e);
            handleException(e);
        }
    }

    /**
     * Fits the icon to the bitmap. It starts from imageParams, replaces zeros with the view's
     * defaults, clamps width to four fifths of the screen and height to the item default height.
     * If the clamped ratio strays more than 0.06 from the bitmap's, the size is rebuilt from the
     * default icon width.
     */
    public static void adjustImageSize(WorldNativeAdLoader adLoader, Bitmap bitmap) {
        AdLog.d(  StringDecoder.decode(41796));
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The bitmap's width-to-height ratio, which later checks the clamped size.
        double bitmapScale = ((double) bitmapWidth) / ((double) bitmapHeight);
        AdLog.i(  StringDecoder.decode(41797)+bitmapWidth);
        AdLog.i(  StringDecoder.decode(41798) + bitmapHeight);
        WorldNativeImgParams imageParams = adLoader.imageParams;
        if (imageParams != null) {
            adLoader.imageWidth = imageParams.getWidth();
            adLoader.imageHeight = adLoader.imageParams.getHeight();
        }
        AdLog.i(  StringDecoder.decode(41799) + adLoader.imageWidth);
        AdLog.i(  StringDecoder.decode(41800) + adLoader.imageHeight);
        int screenWidth= ScreenUtil.getScreenWidth(adLoader.activity);
        // Division comes first, so a 1080-pixel screen gives 216 * 4 = 864, and a 1079-pixel
        // screen gives 215 * 4 = 860.
        int maxWidth = (screenWidth / 5) * 4;
        int defHeight = adLoader.nativeView.getItemDefHeight();
        // A zero here means imageParams was null or reported zero.
        if (adLoader.imageWidth == 0) {
            adLoader.imageWidth = adLoader.nativeView.getIconDefWidth();
        }
        if (adLoader.imageHeight == 0) {
            adLoader.imageHeight = adLoader.nativeView.getItemDefHeight();
        }
        adLoader.imageWidth = Math.min(adLoader.imageWidth, maxWidth);
        adLoader.imageHeight = Math.min(adLoader.imageHeight, defHeight);
        double newScale = ((double) adLoader.imageWidth) / (double) adLoader.imageHeight;
        // Fall back to the default icon width when the clamped size distorts the bitmap's aspect ratio
        if (Math.abs(newScale - bitmapScale) > 0.06d) {
            AdLog.e( StringDecoder.decode(41801));
            adLoader.imageWidth = adLoader.nativeView.getIconDefWidth();
            // For example, a 400x200 bitmap (ratio 2.0) clamped to 300x300 (ratio 1.0) is off by
            // 1.0. With a default icon width of 240 the size becomes 240x120, and the int cast
            // truncates any fraction.
            adLoader.imageHeight = (int) (((double) adLoader.imageWidth) / bitmapScale);
        }
        AdLog.i( StringDecoder.decode(41802)+ adLoader.imageWidth);
        AdLog.i( StringDecoder.decode(41803) +  adLoader.imageHeight);
    }

    /**
     * Fills the view's texts from params, sizes the icon image and frame to imageWidth by
     * imageHeight, then stores the loader's layout params on the view and applies each to its
     * child view. adjustImageSize must have set the size first.
     */
    public static void bindNativeView(WorldNativeAdLoader adLoader, MainParams params, Bitmap bitmap, String imageUrl) {
        adLoader.nativeView.setTitle(params.adTitle);
        adLoader.nativeView.setDes(params.adDes);
        adLoader.nativeView.setContent(params.adContent);
        adLoader.nativeView.setTags(params.adTags);
        WorldNativeView iconView = adLoader.nativeView;
        int width = adLoader.imageWidth;
        int height = adLoader.imageHeight;
        iconView.iconImage.setVisibility(View.VISIBLE);
        iconView.iconPlaceholder.setVisibility(View.GONE);
        // The placeholder is hidden and the image shown before the image is requested from
        // imageUrl.
        new ImageHandler().loadImg(iconView.context, imageUrl, iconView.iconImage, "", null);
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconView.iconImage.getLayoutParams();
        iconParams.width = width;
        iconParams.height = height;
        iconView.iconImage.setLayoutParams(iconParams);
        // Only the frame's width follows the icon; its height keeps its layout value.
        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) iconView.iconFrame.getLayoutParams();
        frameParams.width = width;
        iconView.iconFrame.setLayoutParams(frameParams);
        adLoader.nativeView.setTagTvParams(adLoader.tagParams);
        adLoader.nativeView.setCenterLyParams(adLoader.iconLayout);
        adLoader.nativeView.setTagLyParams(adLoader.rootLayout);
        adLoader.nativeView.setContentLyParams(adLoader.mediaLayout);
        adLoader.nativeView.setDetailsParams(adLoader.ctaTv);
        adLoader.nativeView.setTitle2Params(adLoader.titleTv);
        adLoader.nativeView.setTitleParams(adLoader.descTv);
        adLoader.nativeView.setIconImageParams(adLoader.imageParams);
        // Apply the stored params to each child view of the native view
        WorldNativeView view = adLoader.nativeView;
        WorldNativeView.applyParams(view.centerLayout, view.centerLayoutParams);
        WorldNativeView.applyParams(view.tagLayout, view.tagLayoutParams);
        WorldNativeView.applyParams(view.contentLayout, view.contentLayoutParams);
        WorldNativeView.applyParams(view.detailsView, view.detailsParams);
        WorldNativeView.applyParams(view.title2View, view.title2Params);
        WorldNativeView.applyParams(view.titleView, view.titleParams);
        RelativeLayout frame = view.iconFrame;
        WorldNativeImgParams frameImgParams = view.iconImgParams;
        String missingFrameMsg = StringDecoder.decode(41804);
        // A missing frame is logged rather than thrown, and null params simply skip the apply
        // step.
        if (frame == null) {
            AdLog.subAd(missingFrameMsg);
        } else if (frameImgParams != null) {
            WorldNativeView.applyParams(frame, frameImgParams);
        }
        RelativeLayout frame2 = view.iconFrame;
        WorldNativeImgParams frameImgParams2 = view.iconImgParams;
        if (frame2 == null) {
            AdLog.subAd(missingFrameMsg);
        } else if (frameImgParams2 != null) {
            WorldNativeView.applyParams(frame2, frameImgParams2);
        }
        // All three tag views share the same tagTvParams.
        WorldNativeView.applyParams(view.tagView1, view.tagTvParams);
        WorldNativeView.applyParams(view.tagView2, view.tagTvParams);
        WorldNativeView.applyParams(view.tagView3, view.tagTvParams);
        // The center layout's height is set to the item default height after its params have been
        // applied.
        LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams) view.centerLayout.getLayoutParams();
        centerParams.height = view.getItemDefHeight();
        view.centerLayout.setLayoutParams(centerParams);
    }

    @Override
    public void onReady() {
        // Both the callback and the view must exist; otherwise failMessage reports the failure and
        // nothing is delivered.
        if (this.callback == null || this.nativeView == null) {
            failMessage( StringDecoder.decode(13064));
        } else {
            // The price is set before onAdLoaded, so it is in place when the callback receives the
            // view.
            setPrice(AdUtils.parseDoubleSafe(this.params.webPrice));
            this.callback.onAdLoaded(this.nativeView);
        }
    }
}
