/*
 * Click handler for a close button that tears down the Google loader's ad view and native ad, then
 * reports the close via that loader's callback.
 */
package app.nativead;

import android.view.View;

import com.yk.ads.util.AdLog;

import alsavio.AdViewDestroyer;

/**
 * 关闭按钮监听器
 */
public final class CloseClickListener implements View.OnClickListener {

    public final GoogleNativeLoader owner;

    public CloseClickListener(GoogleNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // onAdClose comes last in the try, so if either destroy step throws, the error is only
        // logged and no close is reported.
        try {
            if (null != owner.adView) AdViewDestroyer.destroyView(owner.adView);
            if (null != owner.nativeAd) owner.nativeAd.destroy();
            owner.callback.onAdClose();
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

}
