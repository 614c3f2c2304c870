package com.belrenor.express;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adcallback.AdInteractionCallback;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.notice.AdNotice;

import java.util.List;

/**
 * One shown ad's view as its owner drives it (ExpressNativeView hands each call to its express
 * component): its view, listener, size, sound and play mode.
 */
public abstract class BaseAdView2 {
    public final Context context;
    public final AdData ad;
    public final AdRequestInfo params;
    public final boolean closeEnabled;
    public int adType;
    public AdInteractionCallback listener;
    public int width;
    public int height;
    public boolean muted;
    public String playMode;

    public BaseAdView2(Context context, AdData ad, AdRequestInfo params, boolean closeEnabled) {
        this.context = context;
        this.ad = ad;
        this.params = params;
        this.closeEnabled = closeEnabled;
    }

    public abstract void bindViews(View rootView, List clickViews, List creativeViews, FrameLayout.LayoutParams closeBtnLayout, View closeBtn);

    public abstract View createView(Context ctx, AdNotice notice);

    public abstract void destroy();

    public abstract View getAdView();

    public abstract ViewGroup getMediaView();

    public abstract boolean isVideoAd();

    public abstract void pause();

    public abstract void resume();

    public abstract void setListener(AdInteractionCallback listener);

    public abstract void setLogoSize(int width, int height);

    public abstract void setMuted(boolean mute);

    public abstract void setPlayMode(String mode);
}
