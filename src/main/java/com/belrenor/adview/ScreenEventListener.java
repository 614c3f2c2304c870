/*
 * Turns player callbacks into state changes on the screen view and into reports sent through its
 * ActivityAdListener. Prepare sets the countdown. Progress drives the progress display, countdown,
 * reward and close button. Completion and errors lead to the end card, the completed state, or
 * closing the screen. Prepare and error both read and rewrite the listener's status string, and
 * that string decides whether an error report is sent. Several callbacks are empty.
 */
package com.belrenor.adview;

import android.text.TextUtils;
import android.view.View;

import com.SigL360;
import com.belrenor.adplayback.AdPlayerHost;
import com.belrenor.adplayback.ViewHolderGroup;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.animplayerview.BasePlayerView;
import com.belrenor.view.ScreenPlaybackCallback;

import java.util.HashMap;

public final class ScreenEventListener implements ScreenPlaybackCallback {
    public final BaseScreenATView view;

    public ScreenEventListener(BaseScreenATView view) {
        this.view = view;
    }

    @Override public void onVideoDownloadResume() {}
    @Override public void onVideoBufferingUpdate(int i) {}

    @Override
    public void onVideoPrepared(long duration) {
        view.countDownDuration = duration;
        if (view.listener != null) {
            // The cast requires view.listener to be an ActivityAdListener; any other type throws a
            // ClassCastException.
            ActivityAdListener adListener = ((ActivityAdListener) view.listener);
            String status = SigL360.d(21);
            String completeStatus = SigL360.d(1843);
            // The status moves from its initial value to the complete value at most once. The
            // reported suffix depends on the remaining time, not on this field.
            if (TextUtils.equals(adListener.status, status))
                adListener.status = completeStatus;
            long playEnd = adListener.activity.totalDuration - adListener.activity.playedDuration;   // remaining duration
            // When nothing remains (for example, total 30 and played 30), the report suffix
            // becomes the complete value.
            status = playEnd <= 0 ? completeStatus : status;
            adListener.activity.reportEvent(SigL360.d(44484).concat(status), 0);
        }
        view.setCountDownDuration(duration);
    }

    @Override
    public void onVideoError(KeyValuePair2 keyValuePair2) {
        view.finishRequested = true;
        if (view.listener != null) {
            ActivityAdListener adListener = (ActivityAdListener) view.listener;
            String status = SigL360.d(21);
            // The error report is sent only if prepare has not already moved the status away from
            // its initial value. The status is then moved on, so a second error is not reported.
            if (TextUtils.equals(adListener.status, status)) {
                adListener.status = SigL360.d(5286);

                long playEnd = adListener.activity.totalDuration - adListener.activity.playedDuration;
                status = playEnd <= 0 ? SigL360.d(1843) : status;
                adListener.activity.reportEvent(SigL360.d(44485).concat(status), 0);
            }
        }
        view.notifyError(keyValuePair2);
        // View type 100 never shows the close view here. Other types show it only when
        // showCloseOnError is 1.
        if (view.getATViewType() != 100) {
            if (view.requestInfo.extraInfo.showCloseOnError == 1) view.showCloseView();
        }
        // The countdown and progress bar are pushed to their end state so the view reads as
        // finished after the error.
        ViewHolderGroup group = view.progressGroup;
        if (group != null) {
            if (group.countDownView != null) group.countDownView.refreshToEnd();
            if (group.progressBarView != null) group.progressBarView.setProgress(100);
        }
        // Without an end card, the ad is still marked as shown before the completed state is
        // displayed.
        if (!view.endCardEnabled) {
            view.notifyAdShow();
            view.showCompletedState();
        } else {
            view.showEndCard();
        }
    }

    @Override
    public void onVideoLoadStart() {}

    @Override
    public void onVideoPause() {}

    @Override
    public void onVideoProgress(long progress) {
        // Progress that arrives after release is ignored.
        if (view.released) return;
        view.updateProgress(progress);
        view.updateCountDown(progress);
        // The first tick while progressShown is false switches the view state to 0 and reveals the
        // progress container. The flag keeps this from happening again.
        if (!view.progressShown) {
            view.updateViewState(0);
            View closeView = view.progressContainer;
            if (closeView != null && closeView.getVisibility() != View.VISIBLE)
                closeView.setVisibility(View.VISIBLE);
            view.progressShown = true;
        }
        // A negative rewardThreshold disables the reward. Otherwise notifyReward is called on
        // every tick at or past the threshold; with 5000, ticks at 5000 and 5200 both call it.
        if (view.rewardThreshold >= 0 && progress >= view.rewardThreshold)
            view.notifyReward();
        // View types other than 100 call showCloseView on every tick from closeShowTime onward.
        if (view.getATViewType() != 100 && progress >= view.closeShowTime)
            view.showCloseView();
    }

    @Override
    public void onVideoComplete() {
        if (view.listener != null) view.listener.onVideoEnd();
        if (view.getATViewType() != 100)
            view.showCloseView();
        // autoClose 1 keeps the screen open on the end card or completed state. Any other value
        // closes with code 2, first tracking the close view when both that view and the tracker
        // exist.
        int autoFinish = view.requestInfo.extraInfo.autoClose;
        if (autoFinish == 1) {
            view.finishRequested = true;
            if (!view.endCardEnabled) view.showCompletedState();
            else view.showEndCard();
        } else {
            if (view.getCloseView() != null && view.touchTracker != null)
                view.touchTracker.track(view.getCloseView());
            view.close(2);
        }
    }

    @Override
    public void onVideoStart() {
        if (null != view.extraCallback) {
            HashMap<String, Object> hashMap = new HashMap<>();
            BasePlayerView playerView = view.playerHost.playerView;
            // A missing player view reports a length of 0.
            Long videoDuration = playerView != null ? playerView.getVideoLength() : 0L;
            hashMap.put(SigL360.d(32669), videoDuration);
            view.extraCallback.onExtra(hashMap);
        }
        view.onPlayStarted();
        view.notifyAdShow();
        if (view.listener != null) view.listener.onVideoStart();
    }

    @Override
    public void onVideoResume() {}

    @Override
    public void onVideoClicked() {
        AdPlayerHost playerHost = view.playerHost;
        if (playerHost != null) {
            long currentPosition = playerHost.getPlayerPosition();
            // The delay timer starts only on the first click while delay is enabled; a
            // delayDuration of 0 skips it. A negative duration starts the timer without an end
            // position. For example, a click at 3000 with duration 2000 sets the end to 5000.
            if (view.delayEnabled && view.delayStartPosition == -1) {
                if (view.delayDuration != 0) {
                    view.delayStartPosition = currentPosition;
                    if (view.delayDuration > 0) view.delayEndPosition = view.delayStartPosition + view.delayDuration;
                    view.startDelayTimer();
                }
            }
        }
        AdSettings2 settings = view.requestInfo.extraInfo;
        // The click is handled when clickToOpen is 1 or the view reports itself clickable. Null
        // settings leave only the second check.
        boolean reset = (settings != null && settings.clickToOpen == 1) || view.isClickable();
        if (reset) {
            view.handleClick(1, 3);
        }
    }
}
