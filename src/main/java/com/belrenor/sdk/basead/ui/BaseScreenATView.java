package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrenor.adcallback.AdActivityDelegate;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adplayback.AdPlayerHost;
import com.belrenor.adplayback.ViewHolderGroup;
import com.belrenor.adview.AdViewCallbackImpl;
import com.belrenor.adview.EndCardListener;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;

import java.util.List;

/**
 * The base of the full-screen ad views: the view's size in px (an end card that locks portrait
 * swaps them), its close button and its call-to-action area, which its end cards use
 * (endcard2.BaseEndCardController through adview.AdViewHolder). It also holds the ad list that
 * adview.ListRefresher hands in, its display mode, and the player host that auto play starts.
 * Its playback (adview.ScreenEventListener) drives the countdown, the progress bar, the close
 * button, the reward and the close; its events go to its own listener, the ad activity's
 * adview.ActivityAdListener (an AdActivityDelegate), not to the in-place views' AdInteractionListener2.
 */
public abstract class BaseScreenATView extends BaseATView {
    public static final String TAG = "BaseScreenATView";

    public int viewWidth;
    public int viewHeight;
    public CloseImageView closeView;
    public int displayMode;
    public boolean autoPlay;
    public AdPlayerHost playerHost;
    public List<?> adList;
    /** The activity's listener of this view (it hides BaseATView's, which the in-place views use). */
    public final AdActivityDelegate listener;
    public long countDownDuration;
    public ViewHolderGroup progressGroup;
    public View progressContainer;
    public ViewTouchTracker touchTracker;
    public boolean finishRequested;
    public boolean released;
    public boolean progressShown;
    public boolean endCardEnabled;
    public boolean rewarded;
    /** Played ms past which the reward is told; negative: no reward. */
    public long rewardThreshold = -1;
    /** Played ms past which the close button shows. */
    public long closeShowTime;
    /** The click delay: on when set; its start (-1 until the first click), length and end, in played ms. */
    public boolean delayEnabled;
    public long delayStartPosition = -1;
    public long delayDuration;
    public long delayEndPosition;
    public int viewState;
    /** The end card's kind: the settings' endCardMode (as the video end card's kind is its videoEndCardMode); 3 opens the ad after a delay once shown and closes the view on its failure (adview.EndCardListener). */
    public int endCardType;

    public BaseScreenATView(Context context, AdRequestInfo requestInfo, AdData adData, AdActivityDelegate listener) {
        super(context, requestInfo, adData, null);
        this.listener = listener;
        if (requestInfo != null && requestInfo.extraInfo != null) {
            endCardType = requestInfo.extraInfo.endCardMode;
        }
    }

    /** Runs the task on the main thread after delayMs (the SDK's executor, as its other delayed tasks). */
    public void runDelayed(int delayMs, Runnable task) {
        TaskExecutor.getInstance().schedule(delayMs, task);
    }

    /** The show's events go to the player host (its features and web page hear them). */
    @Override
    public void notifyEvent(int event) {
        if (playerHost != null) {
            playerHost.notifyEvent(event);
        }
    }

    /** The kind of full-screen view; the kinds are not in the tree (100 never shows the close button from playback). */
    public int getATViewType() {
        return 0;
    }

    @Override
    public void notifyAdShow() {
        if (listener != null) {
            listener.onShow(new AdEventInfo());
        }
    }

    @Override
    public void notifyError(KeyValuePair2 error) {
        if (listener != null) {
            listener.onShowError(error);
        }
    }

    /** The video's length: the countdown counts down from it. */
    public void setCountDownDuration(long duration) {
        countDownDuration = duration;
        if (progressGroup != null && progressGroup.countDownView != null) {
            progressGroup.countDownView.setDuration(duration);
        }
    }

    public void updateCountDown(long progress) {
        if (progressGroup != null && progressGroup.countDownView != null) {
            progressGroup.countDownView.refresh(progress);
        }
    }

    /** The progress bar shows the played share of the video, in percent. */
    public void updateProgress(long progress) {
        if (countDownDuration > 0 && progressGroup != null && progressGroup.progressBarView != null) {
            progressGroup.progressBarView.setProgress((int) (progress * 100 / countDownDuration));
        }
    }

    /** Keeps the view's state (0 once the progress shows); nothing in the tree reads it. */
    public void updateViewState(int state) {
        viewState = state;
    }

    public void showCloseView() {
        if (closeView != null && closeView.getVisibility() != View.VISIBLE) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /** The reward is told once. */
    public void notifyReward() {
        if (!rewarded) {
            rewarded = true;
            if (listener != null) {
                listener.onReward();
            }
        }
    }

    /** The played video stays: the progress goes and the close button shows. */
    public void showCompletedState() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
        showCloseView();
    }

    /**
     * The completed state shows; an ad with an end card page gets it over the view, in an MRAID
     * end card container whose page events go to adview.EndCardListener (layout2.EndCardFeature
     * builds the native end cards on a feature host).
     */
    public void showEndCard() {
        showCompletedState();
        if (adData != null && !TextUtils.isEmpty(adData.endCardUrl)) {
            MraidEndCardView endCardView = new MraidEndCardView(getContext(), requestInfo, adData);
            endCardView.callback = new AdViewCallbackImpl(this);
            endCardView.openListener = new EndCardListener(endCardView);
            addView(endCardView, -1, -1);
        }
    }

    /** A click on the ad (no trace of what its area and kind codes mean). */
    public void handleClick(int area, int kind) {
        if (listener != null) {
            listener.onClick(new AdEventInfo());
        }
    }

    /** The view closes for the given reason: the listener hears it with the reason as its close code. */
    public void close(int reason) {
        released = true;
        if (listener != null) {
            listener.closeCode = reason;
            listener.onClose();
        }
    }

    /** Playback started (no trace of what the view does then). */
    public void onPlayStarted() {
    }

    /** Starts the click delay (no trace of what its window holds back). */
    public void startDelayTimer() {
    }

    public CloseImageView getCloseView() {
        return closeView;
    }

    /** Keeps the refreshed ad list. */
    public void onDataLoaded(List<?> list) {
        adList = list;
    }
}
