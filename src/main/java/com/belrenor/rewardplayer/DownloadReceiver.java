package com.belrenor.rewardplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/**
 * The reward activity's receiver of its request's download broadcasts (registered under the
 * request's action, unregistered when the activity ends); it keeps the last one it heard.
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final ATRewardVideoActivity activity;
    public Intent lastIntent;

    public DownloadReceiver(ATRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }
}
