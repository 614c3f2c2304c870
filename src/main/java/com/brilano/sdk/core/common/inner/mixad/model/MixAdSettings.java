/*
 * Builds ad display settings from an offer. The constructor copies the display, click, countdown,
 * close, sensor-cooldown, mute, orientation, end-card and interaction values into the inherited
 * setters. It keeps the slot index, sort order, click type and max count in final fields of its
 * own. Preload is read only from a NativeOffer and stays false for other offers. The slot id is
 * the slot index as decimal text, so the two always agree.
 */
package com.brilano.sdk.core.common.inner.mixad.model;

import com.SigL360;
import com.brilano.sdk.core.common.ad.offer.BaseOffer;
import com.brilano.sdk.core.common.ad.offer.NativeOffer;
import com.brilano.sdk.core.common.config2.AdMeta;

import java.io.Serializable;

import evbelor.vfito.StringFormatter;

/**
 * Ad settings filled from an offer.
 */
public final class MixAdSettings extends AdMeta implements Serializable {

    private boolean preload;
    private final int slotIndex;
    private final int sortOrder;
    private final int clickType;
    private final int maxCount;

    public MixAdSettings(BaseOffer ad) {
        super();
        setShowType(ad.getShowType());
        setClickMode(ad.getClickMode());
        // The offer gives the countdown in seconds and the setting holds milliseconds; multiplying
        // by the long 1000L does the math in long range, e.g. 5 seconds becomes 5000.
        setCountdownMs(ad.getCountdownSeconds() * 1000L);
        setCloseType(ad.getCloseType());
        setSensorCooldownMs(ad.getSensorCooldownMs());
        setMuteType(ad.getMuteType());
        setOrientation(ad.getOrientation());

        this.clickType = ad.getClickType();
        this.slotIndex = ad.getSlotIndex();
        this.sortOrder = ad.getSortOrder();
        this.maxCount = ad.getMaxCount();

        // Any other offer type leaves preload at its default of false.
        if (ad instanceof NativeOffer) {
            NativeOffer nativeAd = (NativeOffer) ad;
            this.preload = nativeAd.isPreload();
        }
        // This must come after slotIndex is assigned above; e.g. slot index 3 gives slot id "3".
        setSlotId(String.valueOf(slotIndex));

        setEndCardType(ad.getEndCardType());
        setInteractType(ad.getInteractType());
    }

    public final boolean isClickable() {
        // Only click type 1 counts as clickable; every other value, including the int default 0,
        // gives false.
        return this.clickType == 1;
    }

    public final int getSlotIndex() {
        return slotIndex;
    }
    public final int getSortOrder() { return sortOrder; }

    public final boolean isPreload() {
        return preload;
    }

    public final int getMaxCount() {
        return maxCount;
    }
    @Override
    public final String toString() {
        StringBuilder ns = new StringBuilder(SigL360.d(31761));
        ns.append(slotIndex).append(SigL360.d(31762));
        ns.append(sortOrder).append(SigL360.d(31763));
        ns.append(clickType).append(SigL360.d(31764));
        ns.append(preload).append(SigL360.d(31765));
        ns.append(adType).append(SigL360.d(31766));
        ns.append(slotId).append(SigL360.d(31767));
        ns.append(showCount).append(SigL360.d(31768));
        ns.append(showInterval).append(SigL360.d(31769));
        ns.append(clickArea).append(SigL360.d(31770));
        ns.append(skipTime).append(SigL360.d(31771));
        ns.append(videoMode).append(SigL360.d(31772));
        ns.append(closeDelay).append(SigL360.d(31773));
        // The helper adds the extra field and the closing brace after the listed fields.
        return StringFormatter.appendAndBuild(ns, extra, '}');
    }
}
