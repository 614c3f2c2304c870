/*
 * Continues an AdMob banner load after an asynchronous setup step. A failure is passed to
 * onInitFailed. On success it builds an AdView for the controller's ad unit and picks an ad size
 * from the configured ratio. It then computes the controller's width and height with the same
 * ratio-and-screen clamping that AppLovinBannerAd.fitSize uses, puts the view into the container,
 * attaches the controller's shared listener, and starts the request. The ad unit, size and
 * listener are all set before loadAd is called.
 */
package app.banner;

import android.app.Activity;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ScreenUtil;

public final class BannerLoadCallback implements IComCallback {

    public final AdMobBannerController owner;
    public final Activity activity;
    public final LinearLayout container;

    public BannerLoadCallback(AdMobBannerController owner_, Activity activity_, LinearLayout container_) {
        owner = owner_;
        activity = activity_;
        container = container_;
    }

    @Override
    public final void onFailed(int code, String msg) {
        owner.onInitFailed(msg);
    }

    @Override
    public final void onSuccess() {
        owner.adView = new AdView(activity);
        owner.adView.setAdUnitId(owner.adUnitId);

        int expectWidth = 1000;
        int expectHeight = 570;
        if (owner.adConfig != null && owner.adConfig.ratioWidth != 0) {
            expectWidth = owner.adConfig.ratioWidth;
        }
        if (owner.adConfig != null && owner.adConfig.ratioHeight != 0) {
            expectHeight = owner.adConfig.ratioHeight;
        }

        // LARGE_BANNER is chosen only when the ratio is exactly the default 1000:570; any other
        // configured ratio falls back to BANNER.
        AdSize adSize = AdSize.BANNER;
        try {
            if (expectWidth == 1000 && expectHeight == 570) {
                adSize = AdSize.LARGE_BANNER;
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            adSize = AdSize.BANNER;
        }
        owner.adView.setAdSize(adSize);

        //影响尺寸
        {
            //控制宽高有可能一个未0,或者都没有
            if (owner.width == 0) {
                // Width comes from height when width is 0: height 300 at 1000:570 gives 526; when
                // both are 0 it stays 0 and is handled below.
                owner.width = (owner.height * expectWidth) / expectHeight;
            } else if (owner.height == 0) {
                owner.height = (owner.width * expectHeight) / expectWidth;
            } else {
                float ratio = owner.height / (float) expectHeight;
                int requireWidth = (int) (ratio * expectWidth);
                owner.width = requireWidth;
            }

            // When both are 0, screen width is used, e.g. 1080 gives height 615; the caps below
            // then keep both within the screen.
            int sWidth = ScreenUtil.getScreenWidth(activity);
            if (owner.width == 0 && owner.height == 0) {
                owner.width = sWidth;
                owner.height = (owner.width * expectHeight) / expectWidth;
            }

            //不超过屏幕
            if (owner.width >= sWidth) {
                owner.width = sWidth;
                owner.height = (owner.width * expectHeight) / expectWidth;
            }
            int sHeight = ScreenUtil.getScreenHeight(activity);
            if (owner.height >= sHeight) {
                owner.height = sHeight;
                owner.width = (owner.height * expectWidth) / expectHeight;
            }
            AdLog.d(owner.logTag, StringDecoder.d(13048) + owner.width);
            AdLog.d(owner.logTag, StringDecoder.d(13049) + owner.height);
        }

        {
            // The container's existing layout params are changed in place and set on the
            // controller's root view.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) container.getLayoutParams();
            param.width = owner.width;
            param.height = owner.height;
            owner.view.setLayoutParams(param);
        }

        // Clearing first keeps a repeated success from stacking several AdViews.
        container.removeAllViews();
        container.addView(owner.adView);


        // The listener is attached before loadAd so that the load result reaches the controller.
        owner.adView.setAdListener(owner.adListener);


        AdRequest adRequest = new AdRequest.Builder()
                .build();


        owner.adView.loadAd(adRequest);
    }
}
