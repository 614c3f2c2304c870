/*
 * STAND-IN for the public API of TopOn ATNativePrepareInfo: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Which views of the rendered native ad show which part, and which take clicks. */
public class ATNativePrepareInfo {
    public View titleView;
    public View descView;
    public View ctaView;
    public View iconView;
    public View mainImageView;
    public View adLogoView;
    public View adFromView;
    public View domainView;
    public View warningView;
    public View closeView;
    public FrameLayout.LayoutParams choiceViewLayoutParams;
    public List<View> clickViewList = new ArrayList<>();

    public void setTitleView(View v) { titleView = v; }
    public void setDescView(View v) { descView = v; }
    public void setCtaView(View v) { ctaView = v; }
    public void setIconView(View v) { iconView = v; }
    public void setMainImageView(View v) { mainImageView = v; }
    public void setAdLogoView(View v) { adLogoView = v; }
    public void setAdFromView(View v) { adFromView = v; }
    public void setDomainView(View v) { domainView = v; }
    public void setWarningView(View v) { warningView = v; }
    public void setCloseView(View v) { closeView = v; }
    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams p) { choiceViewLayoutParams = p; }
    public void setClickViewList(List<View> views) { clickViewList = views; }
    public View getTitleView() { return titleView; }
    public View getDescView() { return descView; }
    public View getCtaView() { return ctaView; }
    public View getIconView() { return iconView; }
    public View getAdFromView() { return adFromView; }
    public List<View> getClickViewList() { return clickViewList; }
}
