/*
 * Shows an ad image as a small floating window placed over an Activity. show() reports a failure
 * if the app named in adData.packageName is installed. Otherwise it inflates a layout, adds it to
 * the activity's WindowManager as GONE, wires the image and close listeners, and starts loading
 * the image, which ImageLoadCallback reports back to this view. The public fields are read
 * directly by the listener and runnable classes, mainly closed, callback, clickCount and activity.
 * close() detaches the window and sets closed, and after that the callback guards shown here skip
 * every notification.
 */
package fenmenix;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.yk.e.callBack.MainFloatViewCallback;
import com.yk.e.object.AdSdkStateCode;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.ImageHandler;
import com.yk.ads.util.MainPreloadService;
import com.yk.ads.util.PixValue;
import com.yk.ads.util.ScreenUtil;
import com.yk.ads.util.StringUtil;

import lorveno.AbstractAdView;
import lorveno.AdCallback;

public final class FenmeNixView extends AbstractAdView {
    public ImageView adImageView;
    public Activity activity;
    public MainFloatViewCallback callback;
    public ImageView closeImageView;
    /**
     * Pixel size given to the defaultCC container, and also the input from which show() derives
     * iconSize.
     */
    public int imageSize = 80;
    /**
     * Size that createLayoutParams subtracts from the window position. It keeps its value when the
     * converted imageSize is not positive.
     */
    public int iconSize = 80;
    /**
     * Fractions of the display width and height where the window's top-left corner starts, before
     * the icon and status bar offsets are subtracted.
     */
    public float widthRatio = 1.0F;
    public float heightRatio = 0.5F;
    /**
     * Set only by close(), and checked before each callback invocation in this package.
     */
    public boolean closed = false;
    /**
     * Number of taps on the close image, counted by CloseClickListener and never reset.
     */
    public int clickCount = 0;
    public final FloatClickListener adClickListener = new FloatClickListener(this);
    public final CloseClickListener closeClickListener = new CloseClickListener(this);
    public RelativeLayout defaultCC;
    public ViewGroup floatView;
    public WindowManager windowManager;

    /**
     * Builds params for a translucent window that wraps its content and is positioned from the
     * top-left corner. Example: on a 1080-pixel-wide display with widthRatio 1.0, if
     * PixValue.dip.valueOf(iconSize) gives 240, then x = 1080 - 240 = 840. y is the display height
     * times heightRatio, minus that same value and minus the status bar height.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE leaves key input with the activity underneath, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = -2;
        params.height = -2;
        params.x = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * this.widthRatio - PixValue.dip.valueOf(iconSize));
        params.y =
                (int)
                        (this.activity.getResources().getDisplayMetrics().heightPixels * this.heightRatio
                                - PixValue.dip.valueOf(iconSize)
                                - ScreenUtil.getStatusBarHeight(this.activity));
        return params;
    }

    /**
     * Safe to call more than once, because removal only happens while the view is still attached,
     * and the fields are cleared in every case.
     */
    public final void close() {
        View floatView = this.floatView;
        if (floatView != null && this.windowManager != null && floatView.getParent() != null) {
            this.windowManager.removeViewImmediate(this.floatView);
        }

        this.floatView = null;
        this.windowManager = null;
        this.closed = true;
    }

    /**
     * Stores the activity and callback first, because the listeners, ImageLoadCallback and
     * onPreloadComplete read them later. A null or finishing activity ends in showError, and any
     * exception is logged and passed to handleException.
     */
    public final void show(Activity activity, AdCallback paramAdCallback) {
        this.activity = activity;
        this.callback = paramAdCallback;
        String str = StringDecoder.decode(62157);
        try {
            if (activity != null && !activity.isFinishing()) {
                // If the target package is already installed, nothing is shown and the failure
                // goes through notifyFailure.
                if (StringUtil.isAppInstalled(activity, this.adData.packageName)) {
                    notifyFailure(AdSdkStateCode.MAIN_OWN_FAILED, createError(StringDecoder.decode(13062)));
                } else {
                    AdLog.d(str + (this.adData.alsaVioType == 1));
                    // Removes a window left over from an earlier show(), so two floating views
                    // from this instance are never attached together.
                    View floatView = this.floatView;
                    if (floatView != null && this.windowManager != null && floatView.getParent() != null) {
                        this.windowManager.removeViewImmediate(this.floatView);
                        this.floatView = null;
                    }

                    this.windowManager = activity.getWindowManager();
                    int id = IDUtil.getLayoutID(activity, StringDecoder.decode(62268));
                    this.floatView = (ViewGroup) LayoutInflater.from(activity).inflate(id, null);
                    this.defaultCC =
                            (RelativeLayout) this.floatView.findViewById(IDUtil.getViewID(activity, StringDecoder.decode(62269)));
                    this.closeImageView =
                            (ImageView) this.floatView.findViewById(IDUtil.getViewID(activity, StringDecoder.decode(62270)));
                    this.adImageView =
                            (ImageView) this.floatView.findViewById(IDUtil.getViewID(activity, StringDecoder.decode(62271)));
                    // iconSize takes the pix conversion of imageSize only when that value is
                    // positive. Otherwise it keeps its current value, which starts at 80.
                    this.iconSize =
                            PixValue.pix.valueOf(
                                imageSize)
                                <= 0
                                    ? this.iconSize :
                                    PixValue.pix.valueOf(this.imageSize);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.imageSize, this.imageSize);
                    this.defaultCC.setLayoutParams(params);
                    // Built after iconSize is updated, because createLayoutParams offsets the
                    // position by that value.
                    WindowManager.LayoutParams lp = createLayoutParams();
                    this.windowManager.addView(this.floatView, lp);
                    // The window is attached but stays GONE, and nothing in this method makes it
                    // visible.
                    this.floatView.setVisibility(View.GONE);
                    this.adImageView.setOnClickListener(this.adClickListener);
                    this.closeImageView.setOnClickListener(this.closeClickListener);
                    // Loading finishes asynchronously through ImageLoadCallback, which calls
                    // onImageLoaded on success or showError on failure.
                    new ImageHandler().loadImg(activity, this.adData.imgUrl, this.adImageView, "", new ImageLoadCallback(this, activity));
                }
                // Both branches for a live activity return here, so the showError below runs only
                // for a null or finishing activity.
                return;
            }

            showError(StringDecoder.decode(62272));
        } catch (Exception e) {
            AdLog.e(StringDecoder.decode(62273) + e.getMessage(), e);
            handleException(e);
        }
    }

    /**
     * Sends onAdLoaded only while the view is open, then calls MainPreloadService.preload with the
     * stored activity even when the view is closed.
     */
    @Override
    public final void onPreloadComplete() {
        if (!this.closed) {
            MainFloatViewCallback callback = this.callback;
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        MainPreloadService.preload(this.activity);
    }

}
