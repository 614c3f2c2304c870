package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * The card shown over a landing page while it loads (precache.LandingPageState): the page's load progress and the
 * ad's button. It hides once the page has loaded; getDisplayDuration is how long it was on screen.
 */
public class EndCardView extends FrameLayout {
    private ProgressBar progressBar;
    private Button downloadButton;
    private long shownAt;
    private long hiddenAt;

    public EndCardView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void initView() {
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        downloadButton = new Button(getContext());
        addView(downloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the card for the ad (its button's text); the index of the page is not shown. */
    public void show(AdModel adModel, int index) {
        if (downloadButton != null && adModel != null) {
            downloadButton.setText(adModel.getButtonText());
        }
        shownAt = SystemClock.elapsedRealtime();
        hiddenAt = 0;
        setVisibility(VISIBLE);
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /** The page has loaded: the card leaves the page on screen. */
    public void onLoadFinished() {
        if (shownAt > 0 && hiddenAt == 0) {
            hiddenAt = SystemClock.elapsedRealtime();
        }
        setVisibility(GONE);
    }

    /** How long the card was shown, in milliseconds (0 if it never was). */
    public long getDisplayDuration() {
        if (shownAt == 0) {
            return 0;
        }
        return (hiddenAt == 0 ? SystemClock.elapsedRealtime() : hiddenAt) - shownAt;
    }

    public Button getDownloadButton() {
        return downloadButton;
    }
}
