/*
 * Loads an end card and, after it renders, an interaction (playable) view through
 * TouchClickHandler, then attaches them to a FrameLayout container found in the shared
 * RewardContext's root view. start() or findContainer() must run before showEndCard or
 * attachInteractionView, because both add views to that container. loadEndCard drives render
 * callbacks that set endCardView, the loaded flag and the timing fields, and a successful end-card
 * render starts loadInteractionView. The elapsedRealtime timestamps feed EventReporter calls for
 * load, render and show durations.
 */
package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.core.template.callback.InteractionHandler;
import com.bytedance.sdk.openadsdk.core.template.callback.RenderCallback;
import com.bytedance.sdk.openadsdk.core.ekn.nativeview.TouchClickHandler;
import com.bytedance.sdk.openadsdk.core.template.model.RecordRequest;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激励视频互动视图加载器
 * <p>
 * 负责结束卡/playable 的加载、渲染和展示，
 * 以及相关埋点上报。
 */
public class RewardInteractionLoader {

    private final RewardContext context;
    final AdModel adModel;
    private String slotId;
    private NodeHolder interactionView;
    private NodeHolder endCardView;
    private FrameLayout container;
    private boolean started;

    /**
     * Set true when the end card renders and reset to false by its render or load failures.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Reflects the interaction view's render result, not whether the end card has been displayed.
     */
    private final AtomicBoolean shown = new AtomicBoolean(false);
    /**
     * Timestamps are volatile because render callbacks and the show calls may set and read them at
     * different times.
     */
    private volatile long loadStartTime;
    private volatile long renderTime;
    private volatile long showStartTime;
    /**
     * Guards reportRenderTime so the render duration is sent at most once.
     */
    private final AtomicBoolean reported = new AtomicBoolean(false);
    /**
     * Set in the end card's onLoadStart and used as the start of its page-load duration.
     */
    private long pendingTime = 0;
    /**
     * Page-load start time for the interaction view, used the same way as pendingTime.
     */
    private long skipStartTime = 0;
    /**
     * Last URL given by the end card's load callbacks; it is attached to the render-duration
     * report.
     */
    private String clickUrl = null;
    /**
     * Set true only when the interaction view's action listener fires.
     */
    private boolean playableReady = false;


    public RewardInteractionLoader(RewardContext context) {
        this.context = context;
        this.adModel = context.adModel;
        this.slotId = context.slotId;
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    public boolean isShown() {
        return shown.get();
    }

    public boolean isPlayableReady() {
        return playableReady;
    }

    /**
     * 查找容器（仅执行一次）
     */
    public void start() {
        // Repeated calls do nothing, so the container is looked up once.
        if (started) {
            return;
        }
        started = true;
        findContainer();
    }

    /**
     * 记录加载开始时间，用于后续计算加载耗时
     */
    public void trackLoadStart() {
        loadStartTime = SystemClock.elapsedRealtime();
        EventReporter.reportLoadStart(adModel, slotId);
    }

    /**
     * 记录广告展示开始时间，用于后续计算展示时长
     */
    public void markShowStart() {
        showStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * 显示已加载的结束卡
     */
    public void showEndCard() {
        // The render time is reported here as well as in onRenderSuccess, so whichever of showing or
        // loading finishes second sends it.
        trackImpression();
        reportRenderTime();
        if (endCardView != null) {
            // The end card is added at its own layout width and height; nothing is added if it has
            // not rendered yet.
            FrameLayout.LayoutParams wrap = new FrameLayout.LayoutParams(endCardView.getLayoutWidth(), endCardView.getLayoutHeight());
            container.addView(endCardView.getView(), wrap);
        }
    }

    public void trackImpression() {
        EventReporter.reportImpression(adModel, slotId);
    }

    /**
     * 将已加载的互动视图附加到容器
     */
    public void attachInteractionView() {
        if (interactionView != null) {
            FrameLayout.LayoutParams wrap = new FrameLayout.LayoutParams(interactionView.getLayoutWidth(), interactionView.getLayoutHeight());
            container.addView(interactionView.getView(), wrap);
        }
    }

    /**
     * 从布局中定位互动视图容器
     */
    public void findContainer() {
        // The cast requires the view with this id to be a FrameLayout; the container is null if
        // the id is not in the layout.
        container = (FrameLayout) context.rootView.findViewById(ViewIds.INTERACTION_CONTAINER);
    }

    /**
     * 报告从展示开始到结束卡渲染完成的时间（只报告一次）
     */
    public void reportRenderTime() {
        // Both timestamps must be set. For example, showStartTime 1000 and renderTime 1600 report
        // 600 ms. Because && stops before getAndSet when a time is still 0, an early call does not
        // use up the single report.
        if (showStartTime > 0 && renderTime > 0 && !reported.getAndSet(true)) {
            long durationTime = renderTime - showStartTime;
            EventReporter.reportRenderDuration(durationTime, adModel, slotId, clickUrl);
        }
    }

    /**
     * 报告结束卡在屏幕上的展示时长
     */
    public void reportShowDuration() {
        // Measured up to the moment of the call and depends on markShowStart having set
        // showStartTime.
        long duration = SystemClock.elapsedRealtime() - showStartTime;
        EventReporter.reportShowDuration(duration, adModel, slotId);
    }

    public void adjustForSafeArea(int bottomMargin) {
        DisplayUtils.applyBottomMargin(container, bottomMargin);
    }

    /**
     * 加载结束卡视图
     */
    public void loadEndCard() {
        if (adModel == null) {
            return;
        }
        // Without an end card config nothing is loaded and loaded stays false.
        RecordRequest recordRequest = adModel.getEndCardConfig();
        if (recordRequest == null) {
            return;
        }

        TouchClickHandler handler = new TouchClickHandler(context.activity, adModel, recordRequest, slotId, new RenderCallback() {
            @Override
            public void onRenderStart() {
                trackLoadStart();
            }

            @Override
            public void onRenderSuccess(NodeHolder view) {
                endCardView = view;
                loaded.set(true);
                renderTime = SystemClock.elapsedRealtime();
                // For playable ads, the action view's image is swapped only when it is a
                // TouchImageView.
                if (context.playableController.isPlayable()) {
                    View playableFn = context.buttonController.getActionView();
                    if (playableFn instanceof com.bytedance.sdk.openadsdk.core.widget.TouchImageView) {
                        ((com.bytedance.sdk.openadsdk.core.widget.TouchImageView) playableFn).setImageResource(ResourceHelper.getDrawableId(context.appContext, StringDecoder.decode(8395)));
                    }
                }
                // The interaction view is loaded only after the end card has rendered
                // successfully.
                loadInteractionView();
                reportRenderTime();
                // Assumes onRenderStart ran first and set loadStartTime. Otherwise the duration is
                // measured from 0.
                EventReporter.reportLoadSuccess(adModel, slotId, renderTime - loadStartTime);
            }

            @Override
            public void onRenderFailed(int errorCode, String errorMsg) {
                loaded.set(false);
                // The failure duration is measured from the time set by onRenderStart.
                long loadDuration = SystemClock.elapsedRealtime() - loadStartTime;
                EventReporter.reportLoadFail(adModel, slotId, loadDuration, errorCode, errorMsg, null);
            }

            @Override
            public void onLoadSuccess(String clickUrl) {
                RewardInteractionLoader.this.clickUrl = clickUrl;
                // pendingTime comes from onLoadStart. Without that callback the duration is
                // measured from 0.
                long duration = SystemClock.elapsedRealtime() - pendingTime;
                EventReporter.reportRenderResult(adModel, false, slotId, StringDecoder.decode(412), duration, clickUrl, StringDecoder.decode(5436), 0, null);
            }

            @Override
            public void onLoadStart(String clickUrl) {
                pendingTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg, String clickUrl) {
                RewardInteractionLoader.this.clickUrl = clickUrl;
                loaded.set(false);
                long duration = SystemClock.elapsedRealtime() - pendingTime;
                EventReporter.reportRenderResult(adModel, false, slotId, StringDecoder.decode(11436), duration, clickUrl, StringDecoder.decode(5436), errorCode, errorMsg);
            }
        });
        // When an interaction config exists, the end card gets a listener whose trigger does
        // nothing.
        if (adModel.getInteractionConfig() != null){
            handler.setActionListener(new InteractionHandler() {
                @Override
                public String getState() {
                    return StringDecoder.decode(3787);
                }

                @Override
                public void trigger() {

                }
            });
        }
        handler.loadPage();
        handler.setContainerView(context.buttonController.getActionView());
    }

    /**
     * 加载互动视图（playable 广告）
     */
    private void loadInteractionView() {
        if (adModel == null){
            return;
        }
        RecordRequest recordRequest = adModel.getInteractionConfig();
        if (recordRequest == null){
            return;
        }

        // These callbacks only update shown and report page-load results. The true argument marks
        // these reports as the interaction view's; the end card's reports pass false.
        TouchClickHandler handler = new TouchClickHandler(context.activity, adModel, recordRequest, slotId, new RenderCallback() {
            @Override
            public void onRenderSuccess(NodeHolder view) {
                interactionView = view;
                shown.set(true);
            }

            @Override
            public void onLoadStart(String clickUrl) {
                skipStartTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg, String clickUrl) {
                shown.set(false);
                long duration = SystemClock.elapsedRealtime() - skipStartTime;
                EventReporter.reportRenderResult(adModel, true, slotId, StringDecoder.decode(11436), duration, clickUrl, StringDecoder.decode(5436), errorCode, errorMsg);
            }

            @Override
            public void onRenderFailed(int errorCode, String errorMsg) {
                shown.set(false);
            }

            @Override
            public void onLoadSuccess(String clickUrl) {
                long duration = SystemClock.elapsedRealtime() - skipStartTime;
                EventReporter.reportRenderResult(adModel, true, slotId, StringDecoder.decode(412), duration, clickUrl, StringDecoder.decode(5436), 0, null);
            }

            @Override
            public void onRenderStart() {
            }
        });
        handler.setActionListener(new InteractionHandler() {
            @Override
            public String getState() {
                return StringDecoder.decode(16149);
            }

            @Override
            public void trigger() {
                // Marks the playable as ready, then clicks the action view so that view's own
                // click handling runs.
                playableReady = true;
                context.buttonController.getActionView().performClick();
            }
        });
        handler.loadPage();
        handler.setContainerView(context.buttonController.getActionView());
    }
}
