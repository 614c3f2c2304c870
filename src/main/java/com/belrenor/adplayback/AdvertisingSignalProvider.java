package com.belrenor.adplayback;

import com.belrenor.stats.ClickData;
import com.belrenor.stats.PlaybackStats;
import com.belrenor.stats.SessionStats;

/**
 * The player host's event tracker: the click data its video events are tracked with (the host's
 * request and the video session) and the playback they happened in (the player's place and length); nothing in the tree
 * sets a host's tracker yet.
 */
public final class AdvertisingSignalProvider {
    public final AdPlayerHost host;

    public AdvertisingSignalProvider(AdPlayerHost host) {
        this.host = host;
    }

    public ClickData buildClickData() {
        ClickData data = new ClickData(host.adInfo, null);
        SessionStats stats = host.buildEventInfo(true);
        data.sessionStats = stats != null ? stats : new SessionStats();
        return data;
    }

    public PlaybackStats buildPlaybackInfo() {
        PlaybackStats stats = new PlaybackStats();
        stats.startTimeMs = host.startTimeMillis;
        stats.endTimeMs = host.getPlayerPosition();
        return stats;
    }
}
