/*
 * STAND-IN for the public API of TopOn IATThirdPartyMaterial: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.core.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/** A native ad's material: texts, image urls and sizes, and the views the network provides. */
public interface IATThirdPartyMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getIconImageUrl();

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    String getAdChoiceIconUrl();

    String getAdFrom();

    String getDomain();

    String getWarning();

    String getAdvertiserName();

    Bitmap getAdLogo();

    View getAdLogoView();

    View getAdIconView();

    View getAdMediaView(ViewGroup parent);

    IATAdvertiserInfoOperate getAdvertiserInfoOperate();

    /** The video's address, for materials that carry one (BidResultReporter reports it); none by default. */
    default String getVideoUrl() {
        return null;
    }

    /** The network's own values for the material (BidResultReporter reports them); none by default. */
    default java.util.Map<String, Object> getNetworkInfoMap() {
        return null;
    }
}
