package com.belrenor.adplayback;

import android.widget.ProgressBar;

import com.belrenor.sdk.basead.ui.CountDownView;

/**
 * The full-screen view's playback views: its countdown and its progress bar (0 to 100), which
 * sdk.basead.ui.BaseScreenATView updates as the video plays.
 */
public final class ViewHolderGroup {
    public CountDownView countDownView;
    public ProgressBar progressBarView;
}
