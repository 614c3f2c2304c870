/*
 * Renders a template-driven video ad view and connects it to click, countdown and sound handling.
 * render() stores the callback and runs renderTask on a worker thread. That task loads the
 * template JSON and data JSON from the AdContainerView, builds an ExpressVideoController, then
 * posts to the main handler. There renderTemplate inflates the template through TemplateEngine,
 * wires mark, video-container and end-card views into a VideoPlayer result, sizes the FrameLayout
 * container, and reports success or a numeric failure code. The engine calls back into this object
 * as its ActionListener and BaseModel: onAction turns clicks into DynamicClickListener calls
 * carrying a ClickInfo built from the touch state recorded by onTouch.
 */
package com.bytedance.sdk.openadsdk.core.express.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.BaseModel;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.core.TemplateEngine;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.view.image.ImageWidget;
import com.bytedance.sdk.component.adexpress.dynamic.AdContextHolder;
import com.bytedance.sdk.component.adexpress.render.RenderResult;
import com.bytedance.sdk.component.adexpress.util.TemplateIdUtils;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.HandlerHolder;
import com.bytedance.sdk.openadsdk.core.template.config.FullScreenAdConfig;
import com.bytedance.sdk.openadsdk.core.template.widget.web.WebWidget;
import com.bytedance.sdk.openadsdk.core.template.widget.TickerWidget;
import com.bytedance.sdk.openadsdk.core.template.widget.video.VideoMarkWidget;
import com.bytedance.sdk.openadsdk.core.interaction.InteractionListener;
import com.bytedance.sdk.openadsdk.core.webview.ExpressContainerView;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.core.track.TouchEventRecorder;
import com.bytedance.sdk.openadsdk.core.widget.AdWidget;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 动态模板视频
 *
 * 负责动态模板（ugeno）视频渲染，并且处理与外围（动态模板 + 视频渲染）交互
 *
 */
public class DynamicVideoView implements BaseModel, ActionListener, AdContextHolder, com.bytedance.sdk.component.adexpress.render.DynamicRender<View> {
    protected Context context;
    protected com.bytedance.sdk.component.adexpress.render.DynamicClickListener renderListener;
    protected InteractionListener interactionListener;
    /**
     * Touch slop in pixels, defaulting to 24 until the static block reads AppContext's value;
     * onTouch uses it both for tap validity and for drag detection.
     */
    protected static int touchSlop = 24;
    /**
     * Filled by renderTask off the main thread: templateData is inflated by the engine,
     * templateLayout is the data JSON later bound to it.
     */
    protected JSONObject templateData;
    protected JSONObject templateLayout;
    /**
     * Returned by getRenderView; each successful render clears it and adds the fresh root view.
     */
    protected FrameLayout containerLayout;
    /**
     * Set through setCancelled and read once in renderTemplate, after layout and just before
     * success; a true value there turns the result into failure code 137.
     */
    protected AtomicBoolean cancelled;
    protected String templateId;
    protected NodeHolder rootElement;
    protected NodeHolder videoElement;
    protected NodeHolder secondaryElement;
    protected RenderResult videoController;
    protected TemplateEngine templateLoader;
    protected AdModel adInfo;
    /**
     * Down position comes from ACTION_DOWN and the last* position from ACTION_UP, both in raw
     * screen coordinates, and all are copied into each ClickInfo.
     */
    protected float touchDownX;
    protected float touchDownY;
    protected float lastRawX;
    protected float lastRawY;
    protected long touchDownTime;
    protected long touchUpTime;
    /**
     * Reset to true on each down and cleared once the pointer is touchSlop or more from the down
     * point; it only affects validity for type-1 actions.
     */
    protected boolean isTapGesture = true;
    protected AdContainerView renderContext;
    private ExpressContainerView parentGroup;
    private long pressStartTime = 0;
    /**
     * lastX and lastY are view-local coordinates of the previous event; moveDistance sums absolute
     * per-event deltas, so back-and-forth motion keeps adding up even if the finger returns to
     * where it started.
     */
    private float lastX = 0, lastY = 0, moveDistanceX = 0, moveDistanceY = 0;
    /**
     * Keyed by masked action code, so a later event of the same kind overwrites the earlier
     * sample; the whole array goes into each ClickInfo.
     */
    public SparseArray<TouchSample> pointerSamples = new SparseArray<>();
    /**
     * Filled by renderTask and appended to the failure message when the template JSON is null.
     */
    private String errorReason = "";
    /**
     * Runs on a worker thread and only reads data and builds the controller; view work is left to
     * renderTemplate, which callbackRunnable runs on the main thread.
     */
    private final NamedRunnable renderTask = new NamedRunnable(StringDecoder.decode(88409)) {
        @Override
        public void run() {
            templateData = getTemplateData();
            templateLayout = getLayoutJson();
            // A fresh controller is built on every render, so setWidgetListener only affects the
            // controller that exists when it is called.
            eventHandler = new ExpressVideoController(context, adInfo, templateId, templateLayout);
            if (parentGroup != null) {
                // Without an ExpressContainerView parent, a fixed reason is used instead.
                errorReason = parentGroup.getUgenTemplateErrorReason();
            } else {
                errorReason = StringDecoder.decode(88408);
            }
            HandlerHolder.getMainHandler().post(callbackRunnable);
        }
    };
    private final Runnable callbackRunnable = new Runnable() {
        @Override
        public void run() {
            // loadCallback is read when this runs, not when it was posted, so a render() call made
            // in between supplies the callback used.
            if (loadCallback != null) {
                renderTemplate(loadCallback);
            }
        }
    };
    /**
     * Set only by updateCountdownText and never reset here; once true, the countdown node stays
     * hidden on every later tick.
     */
    private boolean countdownFinished = false;
    private com.bytedance.sdk.component.adexpress.render.RenderCallback loadCallback;
    private ExpressVideoController eventHandler;
    private boolean soundMuted;

    static {
        // Without an application context, the default slop of 24 stays in effect.
        if (AppContext.getContext() != null) {
            touchSlop = AppContext.getTouchSlop();
        }
    }

    /**
     * Only an ExpressContainerView parent is kept; any other ViewGroup leaves parentGroup null,
     * which makes renderTask fall back to the fixed error reason.
     */
    public DynamicVideoView(Context context, AdModel adInfo, boolean soundMuted, AdContainerView renderContext,
                            ViewGroup parentContainer) {
        this.context = context;
        this.soundMuted = soundMuted;
        templateLoader = new TemplateEngine(context);
        this.adInfo = adInfo;
        this.renderContext = renderContext;
        this.containerLayout = new FrameLayout(context);
        cancelled = new AtomicBoolean(false);
        if (parentContainer instanceof ExpressContainerView) {
            parentGroup = (ExpressContainerView) parentContainer;
        }
        templateId = renderContext.getTemplateId();
    }

    /**
     * Failure checks run in order: null template JSON or null data JSON give 133, engine errors
     * give 138, a nonzero initTemplate result is passed on as its own code, a null root gives 138,
     * and cancellation gives 137. Only when all of them pass is onRenderSuccess called with the
     * container and the VideoPlayer.
     */
    private void renderTemplate(com.bytedance.sdk.component.adexpress.render.RenderCallback callback) {
        // Full-screen subclasses report to their own monitor; other views mark render start here,
        // and initTemplate later marks inflate end and bind start on the same monitor.
        if (this instanceof FullScreenAdConfig) {
            renderContext.getFullScreenMonitor().setRenderState(1);
        } else {
            renderContext.getRenderMonitor().markRenderStart();
        }
        if (templateData == null) {
            callback.onRenderFail(133, StringDecoder.decode(88410) + errorReason);
            return;
        }
        if (templateLayout == null) {
            callback.onRenderFail(133, StringDecoder.decode(88411));
            return;
        }
        int ret = initTemplate();

        // Engine errors are checked before the return code, so they take precedence and are
        // reported as 138, with the error list when one is available.
        if (templateLoader.hasError()) {
            List<String> list = templateLoader.getErrors();
            if (list == null) {
                callback.onRenderFail(138, StringDecoder.decode(72835));
                return;
            }
            callback.onRenderFail(138, StringDecoder.decode(88412) + list.toString());
            return;
        }

        if (ret != 0) {
            callback.onRenderFail(ret, StringDecoder.decode(63848));
            return;
        }

        if (rootElement != null) {
            // setSoundMute and configureVideoView both need rootElement, so they run only after
            // inflation has produced it.
            videoController = new VideoPlayer();
            videoController.setSuccess(true);
            videoController.setRenderType(getRenderType());
            setSoundMute(soundMuted);
            configureVideoView();

            secondaryElement = findSecondaryElement();
            // The mark view is handed over only when the found node is a VideoMarkWidget; other
            // node types are ignored.
            if (secondaryElement != null
                    && secondaryElement instanceof VideoMarkWidget) {
                ((VideoPlayer) videoController).setMarkView(((VideoMarkWidget) secondaryElement).getMarkView());
            }
            if (eventHandler != null) {
                eventHandler.refreshViews();
            }

            videoElement = findVideoElement();
            if (videoElement != null && videoElement instanceof TickerWidget) {
                ((VideoPlayer) videoController).setVideoContainer((FrameLayout) videoElement.getView());
            }

            // findEndCardElement returns null in this class, so this branch only attaches an end
            // card when a subclass override returns a WebWidget.
            if (AdModelUtils.hasEndCard(adInfo)) {
                NodeHolder endCardNode = findEndCardElement();
                if (endCardNode instanceof WebWidget) {
                    ((VideoPlayer) videoController)
                            .setEndCardView(((WebWidget) endCardNode).getEndCardView());
                }
            }

            // Root node layout size, used for the root view's params inside the container.
            int width = rootElement.getLayoutWidth();
            int height = rootElement.getLayoutHeight();

            containerLayout.removeAllViews();
            containerLayout.addView(rootElement.getView(), new FrameLayout.LayoutParams(width, height));

            // Expected sizes are in dp; they are converted to px with DisplayUtils.dpToPx for
            // layout params, while the dp values are what get reported.
            float rawWidth = renderContext.getExpectedWidth();
            float rawHeight = renderContext.getExpectedHeight();
            float scaledWidth = DisplayUtils.dpToPx(context, rawWidth);
            float scaledHeight = DisplayUtils.dpToPx(context, rawHeight);

            // Render type 7 gets an explicit px width and height, or wrap_content height when the
            // expected height is zero or negative; every other type fills its parent.
            if (getRenderType() == 7) {
                if (rawHeight <= 0) {
                    containerLayout.setLayoutParams(new FrameLayout.LayoutParams((int) scaledWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    containerLayout.setLayoutParams(new FrameLayout.LayoutParams((int) scaledWidth, (int) scaledHeight));
                }
            } else {
                containerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // A zero or negative value on either axis makes both reported sizes come from
            // measurement, so a given width is replaced by the measured one.
            if (rawHeight <= 0 || rawWidth <= 0) {
                // No size given: measure the content and report it back in dp
                containerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int measuredWidth = DisplayUtils.pxToDp(context, containerLayout.getMeasuredWidth());
                int measuredHeight = DisplayUtils.pxToDp(context, containerLayout.getMeasuredHeight());
                videoController.setWidth((double) measuredWidth);
                videoController.setHeight((double) measuredHeight);
            } else {
                videoController.setWidth((double) rawWidth);
                videoController.setHeight((double) rawHeight);
            }

            // Views are already attached when cancellation is checked; a cancel after this check
            // does not stop the success callback.
            if (cancelled.get()) {
                callback.onRenderFail(137, StringDecoder.decode(88413));
                return;
            }

            templateLoader.reportRender(rootElement, StringDecoder.decode(67890));
            callback.onRenderSuccess(containerLayout, videoController);
        } else {
            callback.onRenderFail(138, StringDecoder.decode(27535));
        }
    }

    /**
     * Only the logo node's visibility changes: it is shown when the countdown is shown or the
     * template-specific flag is set, and hidden otherwise. The title and countdown arguments are
     * not read.
     */
    private void updateVisibility(CharSequence title, boolean templateSpecific, int countdown, boolean showCountdown) {
        if (this.rootElement == null) return;

        NodeHolder adLogoNode = this.rootElement.findById(StringDecoder.decode(8454));
        if (adLogoNode == null) return;

        View adLogoView = adLogoNode.getView();
        if (adLogoView == null) return;

        boolean shouldShow = showCountdown || templateSpecific;
        adLogoView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void configureVideoView() {
        if (rootElement == null) return;

        // The replay node is hidden only when the ad asks for it and the node exists.
        if (adInfo.hideReplayButton()) {
            NodeHolder playAgainNode = rootElement.findById(StringDecoder.decode(88414));
            if (playAgainNode != null) playAgainNode.setVisibility(View.GONE);
        }

        NodeHolder adLogoNode = rootElement.findById(StringDecoder.decode(8454));
        if (adLogoNode == null) return;

        // The logo source is replaced only when the node is an ImageWidget and either settings
        // disable the logo for this slot, the ad type is 5 or 6, or the interaction type is 3.
        // render() then applies the new source.
        if (adLogoNode instanceof ImageWidget
                && (!SettingsManager.getInstance().isLogoEnabled(String.valueOf(adInfo.getSlotId()))
                || adInfo.getAdType() == 5
                || adInfo.getAdType() == 6
                || adInfo.getInteractionType() == 3)) {
            ((ImageWidget) adLogoNode).setSrc(StringDecoder.decode(88415));
            adLogoNode.render();
        }
    }

    private void handleAction(ComponentData componentData) {
        // With no DynamicClickListener set, nothing happens, including the index stepping below.
        if (renderListener == null) return;

        JSONObject action = componentData.getJson();
        String actionProvider = action.optString(StringDecoder.decode(185));

        // Two providers step the controller's index and return without any click callback, but
        // only when a controller exists; otherwise they continue to the click path below.
        if (StringDecoder.decode(88416).equals(actionProvider)) {
            if (eventHandler != null) {
                eventHandler.decrementIndex();
                return;
            }
        }

        if (StringDecoder.decode(88417).equals(actionProvider)) {
            if (eventHandler != null) {
                eventHandler.incrementIndex();
                return;
            }
        }

        JSONObject extraData = null;
        int videoActionType = 0;
        boolean playTriggered = false;
        // This provider is passed to the controller; its boolean result marks the ClickInfo as
        // handled, its extra data is attached, and type 2 applies unless a fixed provider below
        // matches.
        if (StringDecoder.decode(88418).equals(actionProvider) && eventHandler != null) {
            playTriggered = eventHandler.handleRender(componentData);
            extraData = eventHandler.getExtraData();
            videoActionType = 2;
        }

        // Fixed provider-to-type map. The providers sharing the logo, voice and secondary node ids
        // map to 6, 5 and 4; anything unlisted keeps the value chosen above, 0 or 2.
        int callbackActionType;
        if (actionProvider.equals(StringDecoder.decode(6620))) {
            callbackActionType = 7;
        } else if (actionProvider.equals(StringDecoder.decode(17860))) {
            callbackActionType = 3;
        } else if (actionProvider.equals(StringDecoder.decode(15364))) {
            callbackActionType = 5;
        } else if (actionProvider.equals(StringDecoder.decode(8454))) {
            callbackActionType = 6;
        } else if (actionProvider.equals(StringDecoder.decode(4215))) {
            callbackActionType = 4;
        } else if (actionProvider.equals(StringDecoder.decode(8678))) {
            callbackActionType = 2;
        } else {
            callbackActionType = videoActionType;
        }

        NodeHolder holder = componentData.getNode();
        // The click counts as invalid only for a type-1 action whose gesture left the slop. The
        // click area joins node key, a separator and node type, or is empty when there is no node.
        ClickInfo extra =
                new ClickInfo.Builder()
                        .setDownX(touchDownX)
                        .setDownY(touchDownY)
                        .setUpX(lastRawX)
                        .setUpY(lastRawY)
                        .setDownTime(touchDownTime)
                        .setUpTime(touchUpTime)
                        .setTouchSamples(pointerSamples)
                        .setValidClick((!(componentData.getType() == 1) || isTapGesture))
                        .setClickArea(holder == null ? "" : holder.getKey() + StringDecoder.decode(638) + holder.getType())
                        .setHandled(playTriggered)
                        .setExtra(extraData)
                        .build();
        renderListener.onClick(holder == null ? null : holder.getView(), callbackActionType, extra);
    }

    /**
     * The title is parsed as integer seconds. A non-numeric title, or a CharSequence that is not a
     * String, is logged and counts as 0. The node is hidden when showCountdown is set, when the
     * seconds are 0 or less, or once countdownFinished is true.
     */
    private void updateCountdownText(CharSequence title, boolean templateSpecific, int countdown, boolean showCountdown) {
        if (this.rootElement == null) return;

        NodeHolder countdownNode = this.rootElement.findById(StringDecoder.decode(2970));
        if (countdownNode == null) return;

        View countdownView = countdownNode.getView();
        if (!(countdownView instanceof TextView)) return;

        int countdownSeconds = 0;
        try {
            countdownSeconds = Integer.parseInt((String) title);
        } catch (Exception e) {
            LogUtils2.log(StringDecoder.decode(8711),
                    new Object[]{StringDecoder.decode(8712), title});
        }

        boolean shouldShow = countdownSeconds > 0 && !countdownFinished;
        if (showCountdown || !shouldShow) {
            countdownView.setVisibility(View.GONE);
            return;
        }

        countdownView.setVisibility(View.VISIBLE);
        // For countdown templates in countdown mode, a non-template-specific call shows the
        // resource format filled with the countdown argument instead of the title.
        if (!templateSpecific && renderContext.isCountdownMode() && TemplateIdUtils.isCountdownTemplate(renderContext.getTemplateId())) {
            ((TextView) countdownView).setText(String.format(ResourceHelper.getString(com.bytedance.sdk.component.adexpress.AdContextHolder.getContext(),
                    StringDecoder.decode(53206)), countdown));
            return;
        }

        // In countdown mode, any template other than one fixed id hides the node for good through
        // countdownFinished. Otherwise the title is shown with a suffix: title "5", showCountdown
        // false, countdown mode off, gives "5" followed by that suffix.
        if (!StringDecoder.decode(8413).equals(renderContext.getTemplateId())
                && renderContext.isCountdownMode()) {
            countdownFinished = true;
            countdownView.setVisibility(View.GONE);
            return;
        }
        ((TextView) countdownView).setText(title + StringDecoder.decode(38));
    }

    /**
     * Handles the type-10 payload, which names an element id and a visibility value. Only two
     * values have an effect; any other value, an empty id or an unknown node leaves everything
     * unchanged.
     */
    private void updateElementVisibility(JSONObject data) {
        if (this.rootElement == null) return;
        if (data == null) return;

        String visibility = data.optString(StringDecoder.decode(185));
        String elementId = data.optString(StringDecoder.decode(53068));
        if (TextUtils.isEmpty(elementId)) return;

        NodeHolder node = this.rootElement.findById(elementId);
        if (node != null) {
            if (TextUtils.equals(visibility, StringDecoder.decode(1307))) {
                node.setVisibility(View.VISIBLE);
                return;
            }
            if (TextUtils.equals(visibility, StringDecoder.decode(53080))) {
                node.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers this object as the engine's action listener and model, then inflates the template
     * JSON into the node tree. The controller binds to the root before bindData fills it with the
     * data JSON. Returns 0 here; problems are collected in the engine instead.
     */
    public int initTemplate() {
        templateLoader.setActionListener((ActionListener) this);
        templateLoader.setModel((BaseModel) this);
        rootElement = templateLoader.inflate(templateData);

        if (eventHandler != null && rootElement != null) {
            eventHandler.bindPlayer(rootElement);
        }

        if (!(this instanceof FullScreenAdConfig)) {
            renderContext.getRenderMonitor().markInflateEnd();
            renderContext.getRenderMonitor().markBindStart();
        }

        templateLoader.bindData(templateLayout);
        return 0;
    }

    /**
     * Does nothing before a render has built the root. Only a templateSpecific value of exactly 1
     * counts as true, and the same flags go to both the countdown update and the logo update.
     */
    @Override
    public void setTime(CharSequence title, int templateSpecific, int countdown, boolean showCountdown) {
        if (this.rootElement == null) return;
        boolean dynamic = templateSpecific == 1;
        updateCountdownText(title, dynamic, countdown, showCountdown);
        updateVisibility(title, dynamic, countdown, showCountdown);
    }

    @Override
    public void setTimeUpdate(int remainingTime) {
    }

    @Override
    public View getRenderView() {
        return containerLayout;
    }

    @Override
    public int getRenderType() {
        return adInfo.getDynamicType();
    }

    public NodeHolder findSecondaryElement() {
        if (this.rootElement == null) return null;
        // Looks the node up by the same id that handleAction maps to action type 4.
        return this.rootElement.findById(StringDecoder.decode(4215));
    }

    public NodeHolder findEndCardElement() {
        return null;
    }

    public NodeHolder findVideoElement() {
        if (this.rootElement == null) return null;
        // Searches by child name rather than by id; renderTemplate uses the result only when it is
        // a TickerWidget.
        return this.rootElement.findChildByName(StringDecoder.decode(73059));
    }

    /**
     * Types 1 and 4 go to click handling and type 10 to visibility changes. The success callback
     * runs for any type whenever a result is present; the fail callback is never called here.
     */
    @Override
    public void onAction(ComponentData componentData, ActionListener.SuccessCallback OnSuccess, ActionListener.FailCallback fail) {
        if (componentData == null) return;
        int actionType = componentData.getType();
        if (actionType == 1 || actionType == 4) {
            handleAction(componentData);
        }
        if (actionType == 10) {
            updateElementVisibility(componentData.getJson());
        }
        if (OnSuccess != null && componentData.getResult() != null) {
            OnSuccess.onSuccess(componentData.getResult());
        }
    }

    @Override
    public void onEvent(NodeHolder nodeHolder, String targetId, com.bytedance.adsdk.ugeno.function.action.ActionEvent node) {
    }

    /**
     * Both getters read the current renderContext when renderTask runs, so calling updateData
     * before render changes what gets loaded.
     */
    public JSONObject getTemplateData() {
        return renderContext.getTemplateJson();
    }

    public JSONObject getLayoutJson() {
        return renderContext.getDataJson();
    }

    /**
     * Swaps the voice node between two image sources by mute state and re-renders it. Before a
     * render this does nothing, which is why renderTemplate reapplies the stored soundMuted.
     */
    @Override
    public void setSoundMute(boolean isMute) {
        if (this.rootElement == null) return;

        NodeHolder adVoice = this.rootElement.findById(StringDecoder.decode(15364));
        if (adVoice != null) {
            ImageWidget adVoiceContent = (ImageWidget) adVoice;

            if (isMute) {
                adVoiceContent.setSrc(StringDecoder.decode(88419));
            } else {
                adVoiceContent.setSrc(StringDecoder.decode(88420));
            }
            adVoice.render();
        }
    }

    public void setRenderListener(com.bytedance.sdk.component.adexpress.render.DynamicClickListener renderListener) {
        this.renderListener = renderListener;
    }

    @Override
    public void render(com.bytedance.sdk.component.adexpress.render.RenderCallback callback) {
        this.loadCallback = callback;
        ThreadUtils.execute((Runnable) renderTask);
    }

    public void setInteractionListener(InteractionListener clickListener) {
        this.interactionListener = clickListener;
    }

    /**
     * Does not re-render; the new values take effect on the next render(). A parent that is not an
     * ExpressContainerView keeps the previous parentGroup.
     */
    public void updateData(AdModel adInfo, boolean soundMuted, AdContainerView r, ViewGroup p) {
        this.adInfo = adInfo;
        this.renderContext = r;
        templateId = r.getTemplateId();
        if (p instanceof ExpressContainerView) {
            this.parentGroup = (ExpressContainerView) p;
        }
        this.soundMuted = soundMuted;
    }

    @Override
    public void onTouch(NodeHolder nodeHolder, MotionEvent event) {
        // Stays -1 for ACTION_UP and any other action; down records 0, and a move records 1 for a
        // drag or 2 otherwise.
        int openType = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                isTapGesture = true;
                moveDistanceX = 0;
                moveDistanceY = 0;
                pressStartTime = System.currentTimeMillis();
                TouchEventRecorder.record(event);
                lastX = event.getX();
                lastY = event.getY();
                openType = 0;
            }
            case MotionEvent.ACTION_UP -> {
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // Tap validity compares raw screen positions against the down point; an exact
                // slop-sized offset already breaks the tap.
                if (Math.abs(lastRawX - touchDownX) >= touchSlop
                        || Math.abs(lastRawY - touchDownY) >= touchSlop) {
                    isTapGesture = false;
                }
                touchUpTime = System.currentTimeMillis();
            }
            case MotionEvent.ACTION_MOVE -> {
                moveDistanceX += Math.abs(event.getX() - lastX);
                moveDistanceY += Math.abs(event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();

                // A move counts as a drag only after 200 ms and beyond the touch slop
                if (System.currentTimeMillis() - pressStartTime > 200
                        && (moveDistanceX > touchSlop || moveDistanceY > touchSlop)) {
                    openType = 1;
                } else {
                    openType = 2;
                }

                if (Math.abs(event.getRawX() - touchDownX) >= touchSlop
                        || Math.abs(event.getRawY() - touchDownY) >= touchSlop) {
                    isTapGesture = false;
                }
            }
        }

        // A sample is stored for every event that reaches here, including actions the switch
        // ignores, with the openType chosen above.
        pointerSamples.put(event.getActionMasked(),
                new TouchSample(openType,
                        event.getSize(),
                        event.getPressure(),
                        System.currentTimeMillis()));
    }

    public void onPlayProgress(long cur, long total) {
    }

    @Override
    public void onvideoComplate() {
    }

    /**
     * Has no effect before renderTask has created the controller, and does not carry over to a
     * controller built by a later render.
     */
    public void setWidgetListener(AdWidget widgetListener) {
        if (eventHandler != null) {
            eventHandler.setAdWidget(widgetListener);
        }
    }

    /**
     * Takes effect only if it runs before renderTemplate reaches its cancellation check.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled.set(cancelled);
    }
}
