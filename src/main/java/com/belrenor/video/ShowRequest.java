package com.belrenor.video;

import com.belrenor.callback.ShowListener;

/** What a reward show is asked with (webview3.RewardAdLoader.showRewardVideo): the listener of the show. */
public interface ShowRequest extends ShowListener {
}
