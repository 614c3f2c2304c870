package com.brilano.sdk.core.common.config2;

/**
 * Display setting of an own ad item, as the reporter reads it from a TrackContext: how the item is
 * loaded and stored, its click tracking, play/orientation and the show, close, skip and countdown
 * times, and how long its cache stays valid. No parser in the tree fills it (the server's keys are
 * hidden), so the fields are set by whoever builds the context.
 */
public class ItemSetting {
    public int loadType;
    public int storeType;
    public int trackType;
    public double trackValue;
    public Object trackData;
    public int clickMode;
    public int autoPlay;
    public int orientation;
    public int retryCount;
    public long showTime;
    public long closeTime;
    public long skipTime;
    public int countdown;
    public long cacheTimeout;

    public int getLoadType() {
        return this.loadType;
    }

    public int getStoreType() {
        return this.storeType;
    }

    public int getTrackType() {
        return this.trackType;
    }

    public double getTrackValue() {
        return this.trackValue;
    }

    public Object getTrackData() {
        return this.trackData;
    }

    public int getClickMode() {
        return this.clickMode;
    }

    public int getAutoPlay() {
        return this.autoPlay;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public long getShowTime() {
        return this.showTime;
    }

    public long getCloseTime() {
        return this.closeTime;
    }

    public long getSkipTime() {
        return this.skipTime;
    }

    public int getCountdown() {
        return this.countdown;
    }

    public long getCacheTimeout() {
        return this.cacheTimeout;
    }

    // Plain: what the reporter and the full-screen activity read from an item's
    // setting (BaseItem.getSetting); no parser fills them.
    public String adUnitId;
    public int showLimit;
    public long closeDelay;
    public long skipDelay;
    public int fullScreenMode;

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public int getShowLimit() {
        return this.showLimit;
    }

    public long getCloseDelay() {
        return this.closeDelay;
    }

    public long getSkipDelay() {
        return this.skipDelay;
    }

    public int getFullScreenMode() {
        return this.fullScreenMode;
    }
}
