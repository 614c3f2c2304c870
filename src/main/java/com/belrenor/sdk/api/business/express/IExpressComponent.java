package com.belrenor.sdk.api.business.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belrenor.adcallback.AdInteractionListener2;

import java.util.Map;

/**
 * One express ad as its owner drives it (expressad.bridge.ExpressComponent is the one kind;
 * express.ExpressNativeView hands its view's calls to it): its views, listener, show calls and the
 * native template's states.
 */
public abstract class IExpressComponent {
    public abstract void destroy();

    public abstract int getAdType();

    public abstract View getBannerView();

    public abstract View getMBOutNativeAdvancedViewGroup();

    public abstract boolean isReady();

    public abstract void registerBannerListener();

    public abstract void registerNativeTemplateListener();

    public abstract void setCloseBtnSateFromOut(int state);

    public abstract void setListener(AdInteractionListener2 listener);

    public abstract void setLogoSizeHAndW(int height, int width);

    public abstract void setMuteStateFromOut(int state);

    public abstract void setPauseState(int state);

    public abstract void setPlayModeFromOut(int state);

    public abstract void setResumeState(int state);

    public abstract boolean showInterstitial(Activity activity, Map<String, Object> extraInfo, String unitId, String scenario);

    public abstract boolean showRewardedVideo(Activity activity, Map<String, Object> extraInfo, String unitId, String scenario);

    public abstract boolean showSplash(ViewGroup container, Map<String, Object> extraInfo);
}
