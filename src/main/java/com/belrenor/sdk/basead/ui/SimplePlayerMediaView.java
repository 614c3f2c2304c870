package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belrenor.adplayback.AdPlayerHost;
import com.belrenor.sdk.api.format.SDMNativeAdMediaViewListener;
import com.belrenor.visibility.ViewVisibilityChecker;

/**
 * A native ad's video view: its player (the host of the player view), its cover, placeholder,
 * loading icon, play button, progress bar and error view, and the developer's listener, which
 * adview.PlayerMediaCallback updates from the player's events. The video's length (duration, in
 * ms) comes from the player. Nothing in the tree creates one yet.
 */
public class SimplePlayerMediaView extends FrameLayout {
    public AdPlayerHost playerHolder;
    public SDMNativeAdMediaViewListener mediaViewListener;
    public View.OnClickListener clickListener;
    /** A tap opens the ad even when the unit plays the video on a tap. */
    public boolean clickThrough;
    /** Set once a tap or an error stopped the video: it is not paused again when it leaves the screen. */
    public boolean playbackInterrupted;
    public long duration;
    public String placementId;
    public View placeholderImage;
    public View loadingIcon;
    public View coverImage;
    public View errorView;
    public View playButton;
    public ProgressBar progressBar;
    public final ViewVisibilityChecker visibilityChecker = new ViewVisibilityChecker(0);

    public SimplePlayerMediaView(Context context) {
        super(context);
    }

    /** The video was paused: the play button shows. */
    public void showPausedState() {
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
    }
}
