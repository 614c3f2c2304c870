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
}
