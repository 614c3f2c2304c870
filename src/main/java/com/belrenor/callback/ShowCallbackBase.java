package com.belrenor.callback;

import com.belrenor.model2.Campaign3;

/**
 * The show callbacks of one shown video (ShowCallbackWrapper, CallbackForwarder): the listener's
 * events and the video's click; a close with the interstitial reward is dropped unless a callback
 * takes it.
 */
public abstract class ShowCallbackBase implements ShowListener {
    public abstract void onVideoAdClicked(Campaign3 campaign);

    @Override
    public void onAdCloseWithIVReward(boolean completed, int rewardAmount) {
    }
}
