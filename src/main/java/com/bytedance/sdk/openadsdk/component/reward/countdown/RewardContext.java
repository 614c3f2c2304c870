package com.bytedance.sdk.openadsdk.component.reward.countdown;

/**
 * The state of one reward screen that its helpers read and change: the callback info it was
 * started with, the screen's rotation, whether the reward was sent and the ad skipped, and the
 * video's place (RewardIntentHelper saves and restores it when the screen is made again).
 */
public class RewardContext {

    /** Where the video stands: on the landing page or not, and the position played to (ms). */
    public static class VideoState {
        private boolean landPage;
        private long playPosition;

        public boolean isLandPage() {
            return landPage;
        }

        public void setLandPage(boolean landPage) {
            this.landPage = landPage;
        }

        public long getPlayPosition() {
            return playPosition;
        }

        public void setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
        }
    }

    /** The screen, its root view and its ad (RewardSkipController reads them). */
    public android.app.Activity activity;
    public android.view.View rootView;
    public com.bytedance.sdk.openadsdk.core.model.AdModel adModel;
    /** A top bar handed in from outside the screen's layout; while set, the skip controls are its own. */
    public com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutProxy externalTopLayout;
    /** The screen's video player (RewardWebController2 reads where it stands). */
    public RewardPlayer player;
    public final VideoState videoState = new VideoState();
    /** The ad's slot (code id), under which the reward settings are read. */
    public String slotId;
    /** The top bar's controls: the countdown, skip and sound (CountdownHandler drives them). */
    public RewardSkipController topBar;
    public RewardCloseHelper closeHelper;
    public RewardTracker rewardTracker;
    /** The countdown's progress line; null when the screen has none. */
    public RewardProgressBar progressBar;
    /** The container the ad's landing page plays in, for a reward earned on its landing page (CountdownHandler). */
    public android.widget.FrameLayout landingContainer;
    /** The ad may be closed now. */
    public final java.util.concurrent.atomic.AtomicBoolean closeable = new java.util.concurrent.atomic.AtomicBoolean(false);
    /** A dialog of the screen is up: the countdown stays paused. */
    public final java.util.concurrent.atomic.AtomicBoolean dialogShowing = new java.util.concurrent.atomic.AtomicBoolean(false);
    public boolean muted;
    /** The countdown starts at once instead of waiting for the landing page's first progress. */
    public boolean skipPreload;
    public String callbackInfo;
    /** The screen was started rotated by 270 degrees. */
    public boolean reverseRotation;
    public boolean rewardSent;
    public boolean skipped;

    /*
     * For core.template.config.TouchTrackingView, the screen's template view: the screen's context and the
     * one its template is rendered in, the ad's type (2 a video), the template's size, the screen's delegate, the
     * event tag the ad's events go under and what makes the handler of a click on one of its cards.
     */
    public android.content.Context context;
    public android.content.Context uiContext;
    public int adType;
    public float ratioWidth;
    public float ratioHeight;
    public com.bytedance.sdk.openadsdk.activity.single.ActivityDelegate activityDelegate;
    public String eventTag;
    public com.bytedance.sdk.openadsdk.core.render.ClickHandler.Factory clickHandlerFactory =
            com.bytedance.sdk.openadsdk.core.render.ClickHandler.Factory.DEFAULT;

    /*
     * For RewardInteractionLoader, the screen's end card and interaction view: the screen's playable part,
     * its action button and the application's context (the SDK's resources are looked up in it).
     */
    public RewardPlayableController playableController;
    public RewardButtonController buttonController;
    public android.content.Context appContext;

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /*
     * For RewardWebController, the screen's end card page: the screen that shows it, whether the ad is a
     * rewarded video (else a full-screen one), the screen's handler (its countdown steps), the countdown and the end
     * card loader, the page's sensor bridge host (none unless set), the listener the page reaches the screen by, whether the reward check was
     * made, and the page's settings: its style, type and height, whether it shows, loads at once or waits, whether it
     * checks the reward itself, the delay the countdown resumes with at the reward's end, and whether a download
     * started from it (with the click handler's event handler; none unless set).
     */
    public com.bytedance.sdk.openadsdk.activity.single.RewardVideoActivity host;
    public boolean rewardVideo;
    public android.os.Handler handler;
    public CountdownHandler countdown;
    public RewardInteractionLoader interactionLoader;
    public com.bytedance.sdk.openadsdk.sensorbridge.BridgeHost bridgeHost;
    public com.bytedance.sdk.openadsdk.core.PlayableWidget.RewardListener rewardListener;
    public final java.util.concurrent.atomic.AtomicBoolean rewardChecked = new java.util.concurrent.atomic.AtomicBoolean(false);
    public int pageStyle;
    public int pageType;
    public int pageHeight;
    public boolean pageVisible;
    public boolean forcePageLoad;
    public boolean pageLoadDeferred;
    public boolean pageVerifiesReward;
    public long rewardEndDelay;
    public boolean downloadStarted;
    public com.bytedance.sdk.openadsdk.feature.ad.action.EventHandler eventHandler;
}
