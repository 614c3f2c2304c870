/*
 * Receives player callbacks for an AnythinkVideoView and turns them into countdown text on the
 * view's n, setProgress calls on r and v, numbered events to the view's eventListener, and
 * campaign download starts. onPlayStarted picks the countdown background and layout from the
 * campaign and the duration. onPlayProgress recomputes the countdown and forwards position and
 * duration on every tick. onPlayCompleted either hands the reward activity the next campaign of a
 * sequence or emits the completion events. campaign, placementId, hideCountdownAtEnd,
 * reportPercent and reportThreshold are read here but never assigned, so they must be set before
 * the callbacks arrive.
 */
package com.belrenor.endcard;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.expressad.playercommon.DefaultVideoPlayerStatusListener;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;
import com.belrenor.expressad.video.module.AnythinkVideoView;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.filecache.CampaignStore;
import com.belrenor.model2.Campaign3;
import com.belrenor.registry.AdRegistryHolder;
import com.belrenor.rewardplayer.CampOrderCallback;
import com.belrenor.tracking.EventSink;

import java.util.HashMap;
import java.util.List;

import evbelor.vfito.NumberText;

/**
 * A listener for video player progress events in {@link AnythinkVideoView}.
 */
public final class VideoProgressListener extends DefaultVideoPlayerStatusListener {

    /**
     * The same instance is passed with events 10 and 15 and overwritten on every progress tick:
     * clickX holds the position, clickY the duration, pressed a copy of videoView.u0 (they go to the video's eventListener).
     */
    public final ClickInfo progressInfo = new ClickInfo();
    /**
     * When true, the countdown code can make n invisible once the remaining time reaches zero and
     * can switch to the unit text named by decoded 50908. In the generic branch of onPlayProgress
     * it also replaces the text with the bare number duration minus position.
     */
    public boolean hideCountdownAtEnd;
    /**
     * Set once a download task has been started; onPlayProgress then stops looking up tasks for
     * the rest of playback.
     */
    public boolean reported = false;
    public AnythinkVideoView videoView;
    /**
     * Last position from onPlayProgress; onPlayCompleted overwrites it with the last known
     * duration.
     */
    public int lastPosition;
    /**
     * Duration from the most recent progress tick, which onPlayCompleted copies into lastPosition
     * and mCurrentPlayProgressTime.
     */
    public int duration;
    public int startDuration;
    /**
     * Makes the first-start work in onPlayStarted happen once per listener, even if the player
     * reports a start again.
     */
    public boolean started;
    public Campaign3 campaign;
    /**
     * Percent of the duration at which the download task starts. If it is above reportThreshold,
     * it is first clamped to half of reportThreshold.
     */
    public int reportPercent;
    /**
     * A value of 100 or 0 disables the progress-based download start; any other value enables it
     * and bounds reportPercent.
     */
    public int reportThreshold;
    /**
     * Combined with a campaign-derived key to look up the download task in CampaignStore.
     */
    public String placementId;

    /**
     * @param view The video view to listen for progress events.
     */
    public VideoProgressListener(AnythinkVideoView view) {
        videoView = view;
    }

    /**
     * Gives n a wrap-content width, a 25dp height and 5dp horizontal padding, converted through
     * the application context. n's layout params must be RelativeLayout.LayoutParams or null, or
     * the cast throws. When they are null, only the padding is applied.
     */
    public final void resizeCountdownView() {
        if (videoView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.n.getLayoutParams();
        if (params != null) {
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = CommonUtils.dpToPx(SdkCore.getInstance().appContext, 25f);
            videoView.n.setLayoutParams(params);
        }
        int padding = CommonUtils.dpToPx(SdkCore.getInstance().appContext, 5f);
        videoView.n.setPadding(padding, 0, padding, 0);
    }

    /**
     * Works out the remaining time and countdown text for multi-campaign video playback. Example
     * with countdownMode 1, O 5, videoDuration 15: at position 3, intShowLoss is 5, which lies
     * between 0 and 15, so the remaining time is 2 and the text is 2 plus the 50908 unit. At
     * position 6 the remaining time of -1 falls back to 15 - 6 = 9 with the 50907 unit, and n is
     * hidden if hideCountdownAtEnd is set.
     */
    public final void updateCountdownText(int videoDuration, int fixedDuration, int position) {
        if (videoView == null) {
            return;
        }
        Resources resources = videoView.getContext().getResources();
        Context appContext = SdkCore.getInstance().appContext;
        String countdownEndKey = StringDecoder.decode(50906);
        String resType = StringDecoder.decode(6189);
        // The default text, the string resource named by decoded 50906, stays in place whenever
        // the computed remaining time is not positive.
        String countdownText = (String) resources.getText(ResourceLookup.getResId(appContext, countdownEndKey, resType));
        // The unit string named by decoded 50907, appended to the number unless a branch swaps it
        // for the 50908 unit.
        String countdownUnit = (String) videoView.getContext().getResources()
                .getText(ResourceLookup.getResId(SdkCore.getInstance().appContext, StringDecoder.decode(50907), resType));

        int remainingTime;
        // campaign must be non-null on this path, because countdownMode is read without a check.
        if (videoDuration >= 0) {
            if (campaign.countdownMode == 1) {
                int intShowLoss = Math.min(videoView.O, videoDuration);
                String countdownTextId2 = StringDecoder.decode(50908);
                if (intShowLoss < videoDuration && intShowLoss > 0) {
                    remainingTime = intShowLoss - position;
                    if (remainingTime <= 0) {
                        remainingTime = videoDuration - position;
                        if (hideCountdownAtEnd) {
                            videoView.n.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        countdownUnit = (String) videoView.getContext().getResources()
                                .getText(ResourceLookup.getResId(SdkCore.getInstance().appContext, countdownTextId2, resType));
                    }
                } else {
                    remainingTime = videoDuration - position;
                    if (hideCountdownAtEnd) {
                        if (remainingTime <= 0) {
                            videoView.n.setVisibility(View.INVISIBLE);
                        } else {
                            countdownUnit = (String) videoView.getContext().getResources()
                                    .getText(ResourceLookup.getResId(SdkCore.getInstance().appContext, countdownTextId2, resType));
                        }
                    }
                }
            } else {
                // Outside countdownMode 1 the countdown simply runs to the end of videoDuration.
                remainingTime = videoDuration - position;
            }

            if (remainingTime > 0) {
                countdownText = NumberText.concat(remainingTime, countdownUnit);
            }
        } else {
            // Here videoDuration is negative, so fixedDuration is the end point. A positive
            // remainder is shown with an empty suffix, and a zero or negative one shows the
            // decoded 1183 text.
            remainingTime = fixedDuration - position;
            if (remainingTime <= 0) {
                if (videoDuration <= 0) {
                    countdownText = StringDecoder.decode(1183);
                }
            } else {
                countdownText = videoDuration <= 0
                        ? NumberText.concat(remainingTime, "")
                        : NumberText.concat(remainingTime, countdownUnit);
            }
        }
        // onPlayProgress sets clickX again after this call returns, so the value sent with event
        // 15 is the same position either way.
        progressInfo.clickX = position;
        videoView.n.setText(countdownText);
        // The progress bar r is only advanced while it is visible, so a hidden bar keeps its old
        // value.
        if (videoView.r != null && videoView.r.getVisibility() == View.VISIBLE) {
            videoView.r.setProgress(position);
        }

        // onTimeLessThanReduce is called on every tick where the remaining time is below C0 and M
        // is true, not just once.
        if (remainingTime < videoView.C0 && videoView.E0 != null && videoView.M) {
            videoView.E0.onTimeLessThanReduce(remainingTime);
        }
    }

    @Override
    public final void onBufferingEnd() {
        try {
            // Forwards event 14 with an empty payload. Any exception, including one from the
            // listener, is caught and printed so it does not reach the player.
            super.onBufferingEnd();
            if (videoView != null) {
                EventSink chain = videoView.eventListener;
                if (chain != null) {
                    chain.onEvent(14, "");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onBufferingStart(String message) {
        try {
            // Same as onBufferingEnd, but with event 13. The message is passed only to super and
            // is not forwarded.
            super.onBufferingStart(message);
            if (videoView != null) {
                EventSink chain = videoView.eventListener;
                if (chain != null) {
                    chain.onEvent(13, "");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onPlayCompleted() {
        super.onPlayCompleted();
        // s0 is set before any branch, so it is marked even when the multi-campaign path returns
        // early below.
        videoView.s0 = true;
        if (campaign != null) {
            String resIdzero = StringDecoder.decode(50906);
            String resId = StringDecoder.decode(6189);
            int countdownEndResId = ResourceLookup.getResId(SdkCore.getInstance().appContext, resIdzero, resId);
            videoView.n.setText(countdownEndResId);
            // onPlayProgress stores the percent played in displayOrder, so 100 marks the campaign
            // as fully played.
            campaign.displayOrder = 100;
            // When maxAge is 2, o is hidden and s and m_2 stop taking clicks; l stops taking
            // clicks in every case.
            if (campaign.maxAge == 2) {
                videoView.o.setVisibility(View.INVISIBLE);
                if (videoView.s != null) {
                    videoView.s.setClickable(false);
                }
                if (videoView.m_2 != null) {
                    videoView.m_2.setClickable(false);
                }
            }
        } else {
            videoView.n.setText(StringDecoder.decode(1183));
        }
        videoView.l.setClickable(false);
        // Computed before the branch below, but used only as the event 11 payload when no next
        // campaign is started.
        String completeData = videoView.a(true);

        // When statusCategory is 5, w is set and mCampaignSize exceeds mCurrPlayNum, the activity
        // moves on to the next campaign. The method then returns without completion events and
        // without resetting the position fields.
        if (campaign != null && campaign.statusCategory == 5) {
            if (videoView != null) {
                if (videoView.w != null && videoView.mCampaignSize > videoView.mCurrPlayNum) {
                    HashMap<String, Object> map = new HashMap<>();
                    String playNumKey = StringDecoder.decode(1321);
                    map.put(playNumKey, videoView.mCurrPlayNum);
                    int muteSwitch = videoView.mMuteSwitch;
                    String muteKey = StringDecoder.decode(15364);
                    // A muteSwitch of 0 is left out of the map, so the activity's muteMode keeps
                    // its current value.
                    if (muteSwitch != 0) {
                        map.put(muteKey, muteSwitch);
                    }
                    // w must be a CampOrderCallback here, or the cast throws.
                    CampOrderCallback callback = (CampOrderCallback) videoView.w;
                    if (map.containsKey(muteKey)) {
                        int muteValue = (Integer) map.get(muteKey);
                        callback.activity.muteMode = muteValue;
                    }
                    if (map.containsKey(playNumKey)) {
                        int playNum = (Integer) map.get(playNumKey);
                        List campaigns = callback.activity.campaigns;
                        // playNum indexes the next campaign in the zero-based list, and playNum -
                        // 1 indexes the one just played. Example: with mCurrPlayNum 2,
                        // campaigns.get(2) becomes current and the videoLength of campaigns.get(1)
                        // is subtracted from remainingLength. A playNum below 1 or an empty list
                        // skips the switch.
                        if (campaigns != null && campaigns.size() > 0 && playNum >= 1) {
                            ATRewardVideoActivity activity = callback.activity;
                            activity.currentCampaign = (Campaign3) activity.campaigns.get(playNum);
                            activity.playOrder++;
                            int previousIndex = playNum - 1;
                            if (activity.campaigns.get(previousIndex) != null) {
                                activity.remainingLength -= ((Campaign3) activity.campaigns.get(previousIndex)).videoLength;
                            }
                            // The new campaign's refreshRate is recomputed from its old value and
                            // the incremented playOrder before the campaign task is bound.
                            activity.currentCampaign.refreshRate = activity.calculateRemainingPlays(activity.currentCampaign.refreshRate, activity.playOrder);
                            activity.bindCampaignTask(activity.currentCampaign);
                        }
                    }
                    return;
                }
            }
        }

        if (videoView != null && videoView.eventListener != null) {
            // Event 121 goes out first, then event 11 carrying the result of a(true).
            videoView.eventListener.onEvent(121, "");
            videoView.eventListener.onEvent(11, completeData);
        }
        // Position fields are set to the last tick's duration. The static P0 set here is cleared
        // again in onPlayStarted.
        lastPosition = duration;
        videoView.mCurrentPlayProgressTime = duration;
        AnythinkVideoView.P0 = true;
    }

    @Override
    public final void onPlayError(String s) {
        super.onPlayError(s);
        if (videoView != null) {
            EventSink chain = videoView.eventListener;
            if (chain != null) {
                // The error message is passed on unchanged as the event 12 payload.
                chain.onEvent(12, s);
            }
        }

    }

    @Override
    public final void onPlayProgress(int curr, int duration) {
        super.onPlayProgress(curr, duration);
        // Countdown handling depends on f. The position bookkeeping, event 15, the progress
        // percent and the download check further down run on every tick.
        if (videoView.f) {
            int shownTime = 0;
            int popupDuration = 0;
            if (campaign != null) {
                // Uses the campaign's refreshRate when it is positive, otherwise the video
                // duration. Without a campaign it stays 0, which selects the plain-number texts
                // below.
                popupDuration = campaign.refreshRate > 0
                        ? campaign.refreshRate
                        : duration;
                // Runs on every tick where f is set and a campaign exists, adding the appName
                // joined with a decoded suffix each time.
                AdRegistryHolder.registry.add(campaign.appName + StringDecoder.decode(15854));
            }

            // Without a campaign the generic countdown branch below is used.
            if (campaign != null && campaign.isVideo && campaign.statusCategory == 5) {
                try {
                    // x is passed as the fixed duration. Exceptions from the countdown update are
                    // swallowed, so the bookkeeping below still runs.
                    updateCountdownText(popupDuration, videoView.x, curr);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            } else {
                if (videoView != null) {
                    String resId = StringDecoder.decode(6189);
                    String countdownText;
                    if (hideCountdownAtEnd) {
                        // This branch shows duration minus position with no unit and does not
                        // notify E0.
                        countdownText = "" + (duration - curr);
                    } else {
                        // popupDuration is capped at the video duration. Example: refreshRate 30,
                        // duration 20, curr 5 gives popupDuration 20 and remaining time 15, so the
                        // text is 15 followed by the 50907 unit.
                        if (popupDuration > duration) {
                            popupDuration = duration;
                        }
                        int remainingTime = popupDuration <= 0 ? duration - curr : popupDuration - curr;
                        if (remainingTime <= 0) {
                            // With no positive popupDuration, as when campaign is null, the end
                            // text is the decoded 1183 string. Otherwise it is the 50906 resource.
                            countdownText = popupDuration <= 0
                                    ? StringDecoder.decode(1183)
                                    : (String) videoView.getContext().getResources().getText(ResourceLookup.getResId(SdkCore.getInstance().appContext, StringDecoder.decode(50906), resId));
                        } else {
                            countdownText = popupDuration <= 0
                                    ? NumberText.concat(remainingTime, "")
                                    : remainingTime + (String) videoView.getContext().getResources().getText(ResourceLookup.getResId(SdkCore.getInstance().appContext, StringDecoder.decode(50907), resId));
                            shownTime = remainingTime;
                        }

                        // shownTime stays 0 once the remaining time is used up, so E0 then gets 0
                        // on each tick while C0 is positive and M is true.
                        if (shownTime < videoView.C0 && videoView.E0 != null && videoView.M) {
                            videoView.E0.onTimeLessThanReduce(shownTime);
                        }
                    }

                    // countdownMode 1 overrides the text chosen above. Unlike updateCountdownText,
                    // an intShowLoss of 0 also takes the first branch. Example: O 5, duration 20,
                    // curr 2 gives remaining time 3 with the 50908 unit. At curr 5 the remaining
                    // time is 0 and n is hidden if hideCountdownAtEnd is set, while the text keeps
                    // its earlier value.
                    if (campaign != null && campaign.countdownMode == 1) {
                        int intShowLoss = Math.min(videoView.O, duration);
                        String countdownTextId2 = StringDecoder.decode(50908);
                        if (intShowLoss < popupDuration && intShowLoss >= 0) {
                            int remainingTime = intShowLoss - curr;
                            if (remainingTime > 0) {
                                countdownText = remainingTime + (String) videoView.getContext().getResources().getText(ResourceLookup.getResId(SdkCore.getInstance().appContext, countdownTextId2, resId));
                            } else if (hideCountdownAtEnd && remainingTime == 0) {
                                videoView.n.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            int remainingTime = popupDuration - curr;
                            // Without hideCountdownAtEnd this branch changes nothing, so the text
                            // from above stays.
                            if (hideCountdownAtEnd) {
                                if (remainingTime > 0) {
                                    countdownText = remainingTime + (String) videoView.getContext().getResources().getText(ResourceLookup.getResId(SdkCore.getInstance().appContext, countdownTextId2, resId));
                                } else if (remainingTime == 0) {
                                    videoView.n.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                    videoView.n.setText(countdownText);
                    if (videoView.r != null && videoView.r.getVisibility() == View.VISIBLE) {
                        videoView.r.setProgress(curr);
                    }
                }

                progressInfo.clickX = curr;
            }
        }

        this.duration = duration;
        videoView.mCurrentPlayProgressTime = curr;
        progressInfo.clickX = curr;
        progressInfo.clickY = duration;
        progressInfo.pressed = videoView.u0;
        this.lastPosition = curr;

        if (videoView.eventListener != null) {
            videoView.eventListener.onEvent(15, progressInfo);
        }

        // h() runs on each tick while j0 is set, o0 is clear and l0 equals 10079.
        if (videoView.j0 && !videoView.o0) {
            if (videoView.l0 == 10079) {
                videoView.h();
            }
        }
        try {
            if (videoView != null && videoView.v != null) {
                int progress = videoView.mCurrPlayNum - 1; // 索引从0开始
                // Integer division: curr 7500 with duration 30000 gives 25. A duration of 0 throws
                // ArithmeticException, which the catch below swallows, and that also skips the
                // close-time check.
                int percent = (curr * 100) / duration;
                videoView.v.setProgress(percent, progress);
                campaign.displayOrder = percent;
            }
            if (videoView != null) {
                // An F of -5 defers to B, and a resulting -1 skips the check. The CTA layout is
                // shown only on a tick whose position equals that time exactly, and only for video
                // campaigns.
                int showCloseTime = videoView.F;
                if (showCloseTime == -5) {
                    showCloseTime = videoView.B;
                }
                if (showCloseTime != -1) {
                    if (curr == showCloseTime) {
                        if (videoView.b_3 != null && videoView.b_3.isVideo) {
                            videoView.setCTALayoutVisibleOrGone();
                        }
                    }
                }
            }

        } catch (Throwable ex) {
            ex.getMessage();
        }
        // Once reported is set, or when the threshold is 100, no download lookup happens for the
        // rest of playback.
        if (reportThreshold == 100 || reported) {
            return;
        }
        if (reportThreshold != 0) {
            if (reportPercent > reportThreshold) {
                // Example: reportThreshold 60 with reportPercent 80 makes reportPercent 30. With a
                // duration of 20000, result is 6000, so the task starts on the first tick at or
                // after 6000.
                reportPercent = reportThreshold / 2;
            }
            if (reportPercent >= 0) {
                int result = (duration * reportPercent) / 100; // 对应百分比位置的播放时间
                if (curr >= result) {
                    String mdKey;
                    int platform = campaign.platform;
                    // onVideoDownloadResume builds the same key, so both paths look up the same
                    // task.
                    if (platform == 94 || platform == 287) {
                        mdKey = campaign.getPrimaryQuery() + campaign.adId + campaign.shortDescription;
                    } else {
                        mdKey = campaign.adId + campaign.shortDescription + campaign.extrasRaw;
                    }

                    CampaignDownloadTask task = CampaignStore.getInstance().getTask(placementId, mdKey);
                    // reported is set only when a task is found, so the lookup repeats on later
                    // ticks until one exists.
                    if (task != null) {
                        task.start();
                        reported = true;
                    }
                }
            }
        }
    }

    @Override
    public final void onPlaySetDataSourceError(String msg) {
        super.onPlaySetDataSourceError(msg);
    }


    @Override
    public final void onPlayStarted(int duration) {
        super.onPlayStarted(duration);
        // The view's u flag and event 10 happen only on the first start. The countdown setup below
        // runs on every call.
        if (!started) {
            if (videoView != null) {
                videoView.u = true;
            }
            if (videoView != null && videoView.eventListener != null) {
                videoView.eventListener.onEvent(10, progressInfo);
            }
            started = true;
        }

        this.startDuration = duration;
        if (campaign != null) {
            // Uses the campaign's refreshRate when it is positive, otherwise the reported
            // duration, as onPlayProgress does.
            int countdownDuration = campaign.refreshRate > 0 ? campaign.refreshRate : duration;
            if (campaign.isVideo) {
                if (videoView != null && videoView.n != null) {
                    String packgetNameKey = StringDecoder.decode(2964);
                    String showAndClose = StringDecoder.decode(17018);
                    String showOnly = StringDecoder.decode(32446);
                    // For sequence campaigns after the first, a non-positive countdown gets the
                    // background named by decoded 32446 and the resized layout.
                    if (campaign.statusCategory == 5 && videoView.mCurrPlayNum > 1 && countdownDuration <= 0) {
                        videoView.n.setBackgroundResource(ResourceLookup.getResId(SdkCore.getInstance().appContext, showOnly, packgetNameKey));
                        resizeCountdownView();
                    } else {
                        // Otherwise a non-positive countdown uses the background from decoded
                        // 17018 and a positive one uses the one from decoded 32446.
                        // resizeCountdownView may run twice here, which only reapplies the same
                        // size and padding.
                        String backgroundSelectedKey = countdownDuration <= 0
                                ? showAndClose
                                : showOnly;
                        if (countdownDuration > 0 && (!hideCountdownAtEnd || campaign.statusCategory == 5)) {
                            resizeCountdownView();
                        }
                        if (campaign != null && campaign.countdownMode == 1 && hideCountdownAtEnd) {
                            resizeCountdownView();
                        }
                        videoView.n.setBackgroundResource(ResourceLookup.getResId(SdkCore.getInstance().appContext, backgroundSelectedKey, packgetNameKey));
                    }
                }
            } else if (countdownDuration <= 0) {
                // Non-video campaign with no positive countdown: only the 17018 background is
                // applied and the layout is left unchanged.
                videoView.n.setBackgroundResource(ResourceLookup.getResId(SdkCore.getInstance().appContext, StringDecoder.decode(17018), StringDecoder.decode(2964)));
            } else {
                videoView.n.setBackgroundResource(ResourceLookup.getResId(SdkCore.getInstance().appContext, StringDecoder.decode(32446), StringDecoder.decode(2964)));
                // For a positive countdown on a non-video campaign, n gets new params. They are
                // wrap-content by 30dp, placed after the view named by decoded 32440 (rule 1 is
                // RelativeLayout.RIGHT_OF), with a 5dp left margin and 5dp side padding.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(SdkCore.getInstance().appContext, 30.0f));
                int padding = CommonUtils.dpToPx(SdkCore.getInstance().appContext, 5.0f);
                layoutParams.addRule(1, ResourceLookup.getResId(SdkCore.getInstance().appContext, StringDecoder.decode(32440), StringDecoder.decode(745)));
                layoutParams.setMargins(padding, 0, 0, 0);
                videoView.n.setPadding(padding, 0, padding, 0);
                videoView.n.setLayoutParams(layoutParams);
            }
        }
        if (videoView.r != null) {
            // r's maximum is set to the duration so that setProgress(curr) in onPlayProgress uses
            // the same scale.
            videoView.r.setMax(duration);
        }

        if (campaign != null && campaign.maxAge == 2) {
            videoView.p.setVisibility(View.VISIBLE);
        }

        if (videoView.n.getVisibility() == View.VISIBLE) {
            videoView.c();
        }
        // Clears the static P0 that onPlayCompleted sets, so a new play starts with it false.
        AnythinkVideoView.P0 = false;

        if (videoView != null && campaign != null && campaign.isVideo) {
            int showCloseTime = videoView.F;
            // The CTA layout is shown at start when the effective close time is 0 (F, or B when F
            // is -5). Other close times are handled by onPlayProgress on the matching tick.
            if ((showCloseTime == -5 && videoView.B == 0) || showCloseTime == 0) {
                videoView.setCTALayoutVisibleOrGone();
            }
        }

        videoView.showMoreOfferInPlayTemplate();
        videoView.showBaitClickView();
        AnythinkVideoView.b(videoView);
    }

    @Override
    public final void onVideoDownloadResume() {
        // Starts the same download task as the progress threshold, without checking the threshold
        // or the reported flag. campaign must be non-null.
        int platform = campaign.platform;
        String mdKey;
        if (platform == 94 || platform == 287) {
            mdKey = campaign.getPrimaryQuery() + campaign.adId + campaign.shortDescription;
        } else {
            mdKey = campaign.adId + campaign.shortDescription + campaign.extrasRaw;
        }
        CampaignDownloadTask task = CampaignStore.getInstance().getTask(placementId, mdKey);
        if (task != null) {
            task.start();
            reported = true;
        }
    }

}
