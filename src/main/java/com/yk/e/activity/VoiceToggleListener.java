/*
 * Toggles sound on a video ad: it flips voiceOn, shows the matching icon, and mutes or unmutes the
 * player when one exists. The constructor takes a RewardVideoActivity but stores it as
 * BaseVideoActivity, which works only because one extends the other.
 */
package com.yk.e.activity;

import android.view.View;

import com.StringDecoder;
import com.yk.ads.util.AdPlayer;

public final class VoiceToggleListener implements View.OnClickListener {

    public final BaseVideoActivity activity;

    public VoiceToggleListener(RewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The flag is flipped first, so each branch handles the new state. A click while sound is
        // off turns it on.
        activity.voiceOn = !activity.voiceOn;
        if (activity.voiceOn) {
            activity.imageVoice.setImageResource(activity.getDrawable(StringDecoder.decode(18440)));
            AdPlayer baseAdPlayer = activity.baseAdPlayer;
            // With no player yet, only the flag and icon change.
            if (baseAdPlayer != null) {
                baseAdPlayer.hasVoice();
            }
        } else {
            activity.imageVoice.setImageResource(activity.getDrawable(StringDecoder.decode(18441)));
            AdPlayer baseAdPlayer = activity.baseAdPlayer;
            if (baseAdPlayer != null) {
                baseAdPlayer.noVoice();
            }
        }
    }
}
