package com.belrenor.sdk.basead.ui.animplayerview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.belrenor.stats.KeyValuePair2;
import com.belrenor.view.MediaPlaybackCallback;

/**
 * The base of an ad's player views (the views that AdPlayerHost finds in its layout): they report
 * their playback to the listener the host sets (its PlayerEventForwarder).
 */
public abstract class BasePlayerView extends RelativeLayout {
    public MediaPlaybackCallback listener;

    public BasePlayerView(Context context) {
        super(context);
    }

    public void setListener(MediaPlaybackCallback listener) {
        this.listener = listener;
    }

    /** The player failed (e.g. its picture could not be loaded): the listener hears it as a video error. */
    public void notifyError(KeyValuePair2 error) {
        if (listener != null) {
            listener.onVideoError(error);
        }
    }
}
