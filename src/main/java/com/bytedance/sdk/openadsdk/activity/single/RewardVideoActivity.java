package com.bytedance.sdk.openadsdk.activity.single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.component.reward.countdown.CountdownHandler;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardButtonController;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardCloseHelper;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardIntentHelper;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardInteractionLoader;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardPlayableController;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardProgressBar;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardSkipController;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardTracker;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardWebController;
import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutProxy;
import com.bytedance.sdk.openadsdk.component.reward.top.TopListener;
import com.bytedance.sdk.openadsdk.component.AdVideoListener;
import com.bytedance.sdk.openadsdk.component.video.VideoPlayerController;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.AdMaterialManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.LandingPageHelper;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's rewarded screen (the tree names none: written from what a rewarded show needs). A show starts it with
 * the ad's list (RewardIntentHelper.putLaunchExtras); it builds the screen's RewardContext and its parts: the top
 * bar (RewardSkipController), the ad's landing page and its countdown (CountdownHandler), the video player, the end
 * card (RewardInteractionLoader) and the action button. Once the countdown lets the ad close, the skip button (or
 * back) closes it, and the show hears its reward first when the countdown verified it. The end card page
 * (RewardWebController) loads hidden behind the video and shows when the video ends; the page reaches the screen as
 * its RewardListener.
 */
public class RewardVideoActivity extends Activity implements TopListener, AdVideoListener, PlayableWidget.RewardListener {

    /** What the show that started the screen hears. */
    public interface ShowListener {
        void onShow();

        void onClick();

        void onReward();

        void onClose();
    }

    /** The shows' listeners, by the material id their screen was started with. */
    private static final Map<String, ShowListener> LISTENERS = new HashMap<>();

    private String materialId;
    private ShowListener listener;
    private RewardContext rewardContext;
    private CountdownHandler countdown;
    private VideoPlayerController player;
    private RewardInteractionLoader interactionLoader;
    private RewardWebController webController;
    private boolean showing;

    /** Starts the screen for the list's first ad; the listener hears its show, click, reward and close. */
    public static void start(Activity activity, AdList adList, ShowListener listener) {
        Context from = activity != null ? activity : AppContext.getContext();
        Intent intent = new Intent(from, RewardVideoActivity.class);
        RewardIntentHelper.putLaunchExtras(intent, activity, false, adList, null);
        synchronized (LISTENERS) {
            LISTENERS.put(AdMaterialManager.getMaterialId(intent), listener);
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        materialId = AdMaterialManager.getMaterialId(getIntent());
        synchronized (LISTENERS) {
            listener = LISTENERS.get(materialId);
        }
        AdModel ad = RewardIntentHelper.getMaterialFromIntent(getIntent(), savedInstanceState, null);
        if (ad == null) {
            finish();
            return;
        }

        FrameLayout root = new FrameLayout(this);
        FrameLayout video = new FrameLayout(this);
        root.addView(video, match(Gravity.NO_GRAVITY));
        FrameLayout landing = new FrameLayout(this);
        root.addView(landing, match(Gravity.NO_GRAVITY));
        NativeWebView endCardPage = new NativeWebView(this, true, NativeWebView.WebViewScene.LANDING);
        endCardPage.setId(ViewIds.REWARD_WEB_VIEW);
        endCardPage.setVisibility(View.INVISIBLE);
        root.addView(endCardPage, match(Gravity.NO_GRAVITY));
        FrameLayout interaction = new FrameLayout(this);
        interaction.setId(ViewIds.INTERACTION_CONTAINER);
        root.addView(interaction, wrap(Gravity.BOTTOM));
        TextView action = new TextView(this);
        action.setText(TextUtils.isEmpty(ad.getButtonText()) ? "Open" : ad.getButtonText());
        action.setOnClickListener(v -> onActionClick());
        root.addView(action, wrap(Gravity.BOTTOM | Gravity.END));
        TopLayoutProxy top = new TopLayoutProxy(this);
        top.setId(ViewIds.TOP_LAYOUT);
        root.addView(top, wrap(Gravity.TOP));
        RewardProgressBar progress = new RewardProgressBar(this);
        root.addView(progress, wrap(Gravity.BOTTOM));
        setContentView(root);

        RewardContext c = new RewardContext();
        RewardIntentHelper.restoreState(c, getIntent(), savedInstanceState);
        c.activity = this;
        c.context = this;
        c.uiContext = this;
        c.appContext = getApplicationContext();
        c.rootView = root;
        c.adModel = ad;
        c.slotId = ad.getSlotId();
        c.eventTag = AdUtils.slotTypeName(ad.getAdSlot().getDurationSlotType());
        c.landingContainer = landing;
        c.progressBar = progress;
        c.rewardTracker = new RewardTracker();
        c.closeHelper = new RewardCloseHelper(c);
        c.buttonController = new RewardButtonController(action);
        c.playableController = new RewardPlayableController(ad);
        player = new VideoPlayerController(this);
        c.player = player;
        c.host = this;
        c.rewardVideo = true;
        c.handler = new android.os.Handler(android.os.Looper.getMainLooper());
        c.rewardListener = this;
        c.topBar = new RewardSkipController(c);
        c.topBar.init();
        c.topBar.setSkipListener(this);
        // The skip button is the ad's close: the countdown shows it when the ad may be closed.
        c.topBar.hideSkip();
        rewardContext = c;

        if (!TextUtils.isEmpty(ad.getVideoUrl())) {
            player.playWithView(video, this, ad);
        }
        countdown = new CountdownHandler(c);
        interactionLoader = new RewardInteractionLoader(c);
        interactionLoader.start();
        interactionLoader.markShowStart();
        interactionLoader.loadEndCard();
        c.countdown = countdown;
        c.interactionLoader = interactionLoader;
        webController = new RewardWebController(c);
        webController.init();
        webController.resolveLandingUrl();
        webController.setupWidget(null, c.eventTag, this);
        webController.loadUrl(c.eventTag, this);
        webController.loadLandingPage();
        if (savedInstanceState == null && listener != null) {
            listener.onShow();
        }
    }

    private static FrameLayout.LayoutParams match(int gravity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
    }

    private static FrameLayout.LayoutParams wrap(int gravity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (countdown != null) {
            countdown.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countdown != null) {
            countdown.onResume();
            player.resumeSafely();
            showing = true;
            webController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (countdown != null) {
            countdown.onPause();
            player.stopIfPlaying();
            showing = false;
            webController.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (rewardContext != null) {
            rewardContext.videoState.setPlayPosition(player.getCurrentPosition());
            RewardIntentHelper.saveState(rewardContext, outState, Integer.parseInt(materialId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.onDestroy();
            webController.onDestroy();
            player.destroy();
        }
        if (isFinishing()) {
            synchronized (LISTENERS) {
                LISTENERS.remove(materialId);
            }
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The ad can't be left before its countdown lets it close.
        if (countdown != null && countdown.isFinished()) {
            close();
        }
    }

    @Override
    public void onSkipClick(View view) {
        close();
    }

    @Override
    public void onSoundClick(View view) {
        rewardContext.muted = !rewardContext.muted;
        rewardContext.topBar.setMuted(rewardContext.muted);
        countdown.setMuted(rewardContext.muted);
        player.setVolume(rewardContext.muted ? 0f : 1f);
    }

    /** The dislike dialog is not in the tree: the click does nothing. */
    @Override
    public void onDislikeClick(View view) {
    }

    /** The action button opens the ad's landing page. */
    private void onActionClick() {
        if (listener != null) {
            listener.onClick();
        }
        LandingPageHelper.open(this, rewardContext.adModel, 0, null, null, rewardContext.eventTag, null, false, 0);
    }

    /** Closes the ad; a verified reward is handed to the show first, once. */
    private void close() {
        if (rewardContext.rewardTracker.isRewardVerified()) {
            if (!rewardContext.rewardSent) {
                rewardContext.rewardSent = true;
                if (listener != null) {
                    listener.onReward();
                }
            }
        } else {
            rewardContext.setSkipped(true);
        }
        finish();
    }

    /**
     * The video ended: the end card shows. A page that loaded (and whose address was verified) comes up over the
     * video and hears the reward's end; a template end card shows through the loader; a page not ready stays hidden.
     */
    @Override
    public void onVideoComplete() {
        if (webController.canShowEndCard()) {
            webController.setWebViewHeight(View.VISIBLE);
            webController.onRewardEnd(false);
        } else if (AdModelUtils.hasTemplateEndCard(rewardContext.adModel) && !webController.isEndCardShown()) {
            webController.onRewardEnd(true);
        }
    }

    @Override
    public void onVideoError(int what, int extra) {
    }

    /** The page verified the reward: it is handed to the show when the ad closes. */
    @Override
    public void onRewardVerify() {
        rewardContext.rewardTracker.setRewardVerified(true);
    }

    /** The page started the ad's download: the show hears a click. */
    @Override
    public void onDownload() {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }

    /** The screen is in front (between its resume and pause). */
    public boolean isShowing() {
        return showing;
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public VideoPlayerController getPlayer() {
        return player;
    }

    /** The ad has no video: its page is the whole ad. */
    public boolean isPageOnly() {
        return TextUtils.isEmpty(rewardContext.adModel.getVideoUrl());
    }
}
