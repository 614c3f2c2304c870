/*
 * Reports one fixed playback error to the callback of the monitored player. Afterwards it drops
 * the callback unless the player's keepCallback flag is set, so later events reach no listener.
 */
package com.belrenor.adview;

import com.StringDecoder;
import com.belrenor.sdk.basead.ui.PlayerView;
import com.belrenor.sdk.basead.ui.animplayerview.BasePlayerView;
import com.belrenor.stats.KeyValuePair2;

/**
 * 播放错误通知任务。
 * <p>向播放器的回调通知一个播放错误；播放器未要求保留回调时随后清除回调。
 */
public final class PlayerErrorRunnable implements Runnable {

    public final PlaybackMonitor host;

    public PlayerErrorRunnable(PlaybackMonitor host) {
        this.host = host;
    }

    @Override
    public final void run() {
        BasePlayerView playerView = this.host.player;
        KeyValuePair2 e = new KeyValuePair2(StringDecoder.decode(6450), StringDecoder.decode(44474));
        String tag = PlayerView.TAG;
        // With no callback the report is skipped, but the rule for clearing the callback still
        // applies.
        if (playerView.callback != null) {
            playerView.callback.onError(e);
        }
        if (!playerView.keepCallback) {
            playerView.callback = null;
        }
    }
}
