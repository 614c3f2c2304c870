package com.belrenor.express;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionCallback;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.notice.AdNotice;

import java.util.List;

/**
 * The SDK's own native ad view (adshow.AdLoader.createSplashView): a container that the app lays
 * its views into; a tap on a bound click view is the ad's click.
 */
public class StandardAdView extends BaseAdView2 {
    public FrameLayout adView;

    public StandardAdView(Context context, AdData ad, AdRequestInfo params, boolean closeEnabled) {
        super(context, ad, params, closeEnabled);
    }

    @Override
    public void bindViews(View rootView, List clickViews, List creativeViews, FrameLayout.LayoutParams closeBtnLayout, View closeBtn) {
        if (clickViews == null) {
            return;
        }
        for (Object view : clickViews) {
            ((View) view).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick(new AdEventInfo());
                }
            });
        }
    }

    @Override
    public View createView(Context ctx, AdNotice notice) {
        adView = new FrameLayout(ctx);
        return adView;
    }

    @Override
    public void destroy() {
        listener = null;
        if (adView != null) {
            adView.removeAllViews();
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public ViewGroup getMediaView() {
        return adView;
    }

    @Override
    public boolean isVideoAd() {
        return !TextUtils.isEmpty(ad.videoUrl);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setListener(AdInteractionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setLogoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setMuted(boolean mute) {
        this.muted = mute;
    }

    @Override
    public void setPlayMode(String mode) {
        this.playMode = mode;
    }
}
