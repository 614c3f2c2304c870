package com.brilano.sdk.core.common.ad.offer;

import java.io.Serializable;

/**
 * An offer of the mixed-format ads, as the mixed ad model (MixAdSettings, MixAdSlot) reads it:
 * its show, click, close, mute, orientation, end-card and interaction types, countdown, sensor
 * cooldown and its slot index, order and count. Written from those reads; a network's offer fills
 * the fields.
 */
public class BaseOffer implements Serializable {
    protected int showType;
    protected int clickMode;
    protected int countdownSeconds;
    protected int closeType;
    protected long sensorCooldownMs;
    protected int muteType;
    protected int orientation;
    protected int clickType;
    protected int slotIndex;
    protected int sortOrder;
    protected int maxCount;
    protected int endCardType;
    protected int interactType;

    public int getShowType() {
        return showType;
    }

    public int getClickMode() {
        return clickMode;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public int getCloseType() {
        return closeType;
    }

    public long getSensorCooldownMs() {
        return sensorCooldownMs;
    }

    public int getMuteType() {
        return muteType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getClickType() {
        return clickType;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getEndCardType() {
        return endCardType;
    }

    public int getInteractType() {
        return interactType;
    }
}
