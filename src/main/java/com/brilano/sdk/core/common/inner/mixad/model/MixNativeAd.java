/*
 * Turns a native offer into a display item. The constructor copies the offer's images, texts,
 * source, warning and domain into inherited setters and turns the star rating into a whole score.
 * It copies the app publisher, version and URLs only when the offer carries app info. It also
 * attaches a MixAdSettings built from the same offer as the item's target. The overrides report
 * item type 10, an empty name, no URLs, and a text list holding only the icon URL, and they let
 * the item always be skipped.
 */
package com.brilano.sdk.core.common.inner.mixad.model;

import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdAppInfo;
import com.brilano.sdk.core.common.ad.offer.NativeOffer;
import com.brilano.sdk.core.common.config2.AdMeta;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.control.SdkCore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import evbelor.vfito.StringCipher;

/**
 * Native ad item filled from a native offer.
 */
public class MixNativeAd extends BaseItem implements Serializable {

    /**
     * Log tag, used only when SdkCore reports that logging is on.
     */
    final String TAG = SigL360.d(885);

    public MixNativeAd(NativeOffer ad) {
        super();
        setIconUrl(ad.getIconImageUrl());
        Double point = ad.getStarRating();
        // A missing rating leaves score at its default; intValue truncates toward zero, so 4.7
        // becomes 4.
        if (point != null) {
            setScore(point.intValue());
        }
        // The main image URL is stored in footer, the call-to-action text in region, the ad-choice
        // icon in channel and the logo in image. Readers of this item must look for them in those
        // fields.
        setFooter(ad.getMainImageUrl());
        setTitle(ad.getTitle());
        setRegion(ad.getCallToActionText());
        setDescription(ad.getDescriptionText());
        setChannel(ad.getAdChoiceIconUrl());
        setImage(ad.getAdLogo());
        setSource(ad.getAdFrom());
        setWarning(ad.getWarning());
        setDomain(ad.getDomain());
        ATAdAppInfo info = ad.getAdAppInfo();
        // App info is optional; without it, publisher, version and the three app URLs stay unset.
        if (info != null) {
            if (SdkCore.getInstance().isLoggable()) {
                // The log line fetches the app info again instead of using info, and it runs only
                // when logging is enabled.
                Log.i(TAG, SigL360.d(31708) + ad.getAdAppInfo().toString());
            }
            setPublisher(info.getPublisher());
            setVersion(info.getAppVersion());
            setAppPrivacyUrl(info.getAppPrivacyUrl());
            setAppPermissionUrl(info.getAppPermissonUrl());
            setFunctionUrl(info.getFunctionUrl());
        }
        // The target settings come from the same native offer, so their preload flag reflects this
        // offer.
        setTarget(new MixAdSettings(ad));
    }

    @Override
    public final int getItemType() {
        return 10;
    }

    @Override
    public final List<String> collectTexts(AdMeta ad) {
        // A new list is built on each call. It always has one entry, even when the icon URL is
        // null. The ad argument is not read.
        List<String> texts = new ArrayList<String>();
        texts.add(getIconUrl());
        return texts;
    }

    @Override
    public final List<String> collectUrls(AdMeta ad) {
        // A fresh empty list on each call, whatever the ad.
        return new ArrayList<String>();
    }

    @Override
    public final String getItemName() {
       // An empty name, never null.
       return "";
    }

    @Override
    public final boolean canSkip() {
        // The item can always be skipped, whatever its state.
        return true;
    }

    @Override
    public String toString() {
        StringBuilder ns = new StringBuilder(SigL360.d(31709));
        ns.append(actionUrl).append(SigL360.d(9436));
        ns.append(secondaryText).append(SigL360.d(9291));
        ns.append(tertiaryText).append(SigL360.d(31710));
        ns.append(brand).append(SigL360.d(31711));
        ns.append(provider).append(SigL360.d(31712));
        ns.append(vendor).append(SigL360.d(31713));
        ns.append(footer).append(SigL360.d(31714));
        ns.append(channel).append(SigL360.d(31715));
        ns.append(region).append(SigL360.d(31716));
        ns.append(appPackage).append(SigL360.d(31717));
        ns.append(appName).append(SigL360.d(31718));
        ns.append(category).append(SigL360.d(31719));
        ns.append(version).append(SigL360.d(31720));
        ns.append(versionCode).append(SigL360.d(31721));
        ns.append(index).append(SigL360.d(31722));
        ns.append(state).append(SigL360.d(31723));
        ns.append(position).append(SigL360.d(31724));
        ns.append(summary).append(SigL360.d(31725));
        ns.append(displayOrder).append(SigL360.d(31726));
        ns.append(iconText).append(SigL360.d(31727));
        ns.append(caption).append(SigL360.d(31728));
        ns.append(detail).append(SigL360.d(31729));
        ns.append(title).append(SigL360.d(31730));
        ns.append(subtitle).append(SigL360.d(31731));
        ns.append(tag).append(SigL360.d(31732));
        ns.append(appId).append(SigL360.d(31733));
        ns.append(image).append(SigL360.d(31734));
        ns.append(target).append(SigL360.d(31119));
        ns.append(description).append(SigL360.d(31735));
        ns.append(keyword).append(SigL360.d(31736));
        ns.append(displayMode).append(SigL360.d(31737));
        ns.append(content).append(SigL360.d(31738));
        ns.append(link).append(SigL360.d(31739));
        ns.append(hint).append(SigL360.d(31740));
        ns.append(label).append(SigL360.d(31741));
        ns.append(width).append(SigL360.d(31742));
        ns.append(height).append(SigL360.d(31743));
        ns.append(errorCode).append(SigL360.d(31744));
        ns.append(priority).append(SigL360.d(31745));
        ns.append(count).append(SigL360.d(31746));
        ns.append(score).append(SigL360.d(31747));
        ns.append(level).append(SigL360.d(31748));
        ns.append(duration).append(SigL360.d(31749));
        ns.append(type).append(SigL360.d(31750));
        // The helper appends cacheKey and the closing text last.
        return StringCipher.appendAndBuild(ns, cacheKey, SigL360.d(8891));
    }
}
