/*
 * Renders a dynamic video ad template through the template loader and keeps its progress bar,
 * countdown text and end-card overlay in step with playback. initTemplate takes one of two render
 * paths: renderSafely for pre-rendered contexts, or configureVideoView otherwise. Both paths pass
 * player info to the loader, locate the overlay nodes in the rendered root, hide them, and return
 * 0 or a distinct code for each kind of failure. After that, setTime drives the three overlay
 * updaters on each tick. onEvent maps template action names to reports, a close, a click handler
 * or a click type, and forwards clicks with the recorded touch data.
 */
package com.bytedance.sdk.openadsdk.core.express.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.BaseModel;
import com.bytedance.adsdk.ugeno.core.RenderParams;
import com.bytedance.adsdk.ugeno.function.action.ActionEvent;
import com.bytedance.sdk.component.adexpress.util.TemplateIdUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.utils.ActivityUtils2;
import com.bytedance.sdk.openadsdk.core.template.config.FullScreenAdConfig;
import com.bytedance.sdk.openadsdk.core.template.widget.MarkWidget;
import com.bytedance.sdk.openadsdk.core.ekn.widget.PrefixSuffixTextView;
import com.bytedance.sdk.openadsdk.core.progress.ProgressWidget;
import com.bytedance.sdk.openadsdk.core.interaction.InteractionListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.model.ResourceConfig;
import com.bytedance.sdk.openadsdk.core.widget.AdWidget;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoTemplate extends DynamicVideoView {
    /**
     * Captured from the first tick that parses, then fixed, so the per-tick progress step stays
     * constant.
     */
    private float totalDuration;
    /**
     * Accumulated progress percentage that grows by a fixed step each tick and is never reset.
     */
    private float progress;
    /**
     * Assigned only in configureVideoView, so on the pre-rendered path it stays null and
     * updateVisibility does nothing.
     */
    private NodeHolder progressBar;
    private NodeHolder endCardView;
    private NodeHolder countdownView;
    private AdWidget mediaView;

    /**
     * Sent with every progress call; it stays at the float default 0 unless templateId matches one
     * of the two ids checked in the constructor.
     */
    private float volumeLevel;
    /**
     * Once updateCountdownText sets this, the countdown stays hidden for every later tick.
     */
    private boolean countdownHidden = false;
    private boolean firstTick = true;

    /**
     * Picks the primary or secondary volume by comparing templateId with two fixed ids; any other
     * id leaves volumeLevel at 0.
     */
    public VideoTemplate(Context context, AdModel ad, boolean isInitialized, AdContainerView hostLayout, ViewGroup videoContainer) {
        super(context, ad, isInitialized, hostLayout, videoContainer);
        if (TextUtils.equals(templateId, StringDecoder.d(8705))) {
            volumeLevel = adInfo.getPrimaryVolumeLevel();
        }
        else if (TextUtils.equals(templateId, StringDecoder.d(8706))) {
            volumeLevel = adInfo.getSecondaryVolumeLevel();
        }
    }

    /**
     * Packs player meta and settings with the context, template data and layout into RenderParams,
     * registered under a fixed key; both render paths call this before rendering so the template
     * can read them.
     */
    private void sendPlayerInfo() {
        RenderParams renderParams = new RenderParams();
        HashMap<String, Object> playerData = new HashMap<>();
        Map<String, String> metaInfo = renderContext.getPlayerMeta();
        playerData.put(StringDecoder.d(8707), metaInfo);
        String playerSettings = renderContext.getPlayerSettings();
        playerData.put(StringDecoder.d(8708), playerSettings);
        renderParams.setData(playerData);
        renderParams.setContext(context);
        renderParams.setTemplateData(templateData);
        renderParams.setTemplateLayout(templateLayout);
        
        templateLoader.putRenderParams(StringDecoder.d(8709), renderParams);
    }

    /**
     * Both overlays start hidden after rendering, and setTime reveals them later.
     */
    private void hideEndCards() {
        if (countdownView != null) {
            countdownView.setVisibility(View.GONE);
        }
        if (endCardView != null) {
            endCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the progress node is a ProgressWidget.
     */
    private void updateVisibility(CharSequence currentTime, boolean isCompleted, int totalTime, boolean isStopped) {
        if (progressBar == null) {
            return;
        }
        if (!(progressBar instanceof ProgressWidget)) {
            return;
        }
        try {
            // A non-numeric or non-String time throws here, and the catch logs it and skips this
            // tick, leaving firstTick unchanged.
            int currentTimeValue = Integer.parseInt((String) currentTime);

            if (firstTick) {
                totalDuration = totalTime;
                firstTick = false;
            }

            // fixed step relative to the duration seen on the first tick
            progress = (float) (0.5 / totalDuration * 100.0 + progress);
            // Example: with totalDuration 60, each tick adds 0.5 / 60 * 100 ≈ 0.833, so about 120
            // ticks reach 100. The new value goes to the root together with the volume level.
            templateLoader.invokeMethod(rootElement, StringDecoder.d(8710), progress, volumeLevel);
            // The bar is hidden once playback stops, completes or reaches zero. Otherwise it
            // animates over 500 ms to the truncated progress, e.g. 1.666 shows as 1.
            if (isStopped || currentTimeValue <= 0 || isCompleted) {
                ((ProgressWidget) progressBar).setVisibility(View.GONE);
            } else {
                ((ProgressWidget) progressBar).setAnimationDuration(500);
                ((ProgressWidget) progressBar).setProgress((int) progress);
            }
        } catch (Throwable e) {
            LogUtils2.error(StringDecoder.d(8711), e.getMessage());
        }
    }

    /**
     * A null adInfo counts as not playable; only mode 1 is playable.
     */
    private boolean isVideoPlayable() {
        if (adInfo == null) {
            return false;
        }
        return adInfo.getPlayableMode() == 1;
    }

    /**
     * The end card is visible on completion or stop and hidden otherwise, but only when the found
     * node is a MarkWidget.
     */
    private void updateEndCard(CharSequence currentTime, boolean isCompleted, int totalTime, boolean isStopped) {
        
        if (endCardView == null) {
            return;
        }
        
        if (!(endCardView instanceof MarkWidget)) {
            return;
        }
        int visibility = isCompleted || isStopped ? View.VISIBLE : View.GONE;
        endCardView.setVisibility(visibility);
    }

    /**
     * Used for pre-rendered contexts: it renders into the existing layout and root instead of
     * building a new root. Returns 0 on success, 139 for a native link failure, 140 when a class
     * can't be loaded, and 141 for any other throwable. The render monitor ends are skipped when
     * this object is a FullScreenAdConfig.
     */
    private int renderSafely() {
        sendPlayerInfo();
        try {
            templateLoader.renderInto(templateLayout, rootElement);
            if (rootElement != null) {
                findViews();
                hideEndCards();
            }
            if (!(this instanceof FullScreenAdConfig)) {
                renderContext.getRenderMonitor().onParseEnd();
                renderContext.getRenderMonitor().onRenderEnd();
            }

            return 0;
        } catch (UnsatisfiedLinkError ue) {
            return 139;
        } catch (NoClassDefFoundError ne) {
            return 140;
        } catch (Throwable e) {
            return 141;
        }
    }

    /**
     * Prefers the Activity found from the view and falls back to the stored context when the view
     * is null or no activity is found.
     */
    private Context resolveContext(View view) {
        Context ownerContext = null;
        if (view != null) {
            ownerContext = ActivityUtils2.getActivity(view);
        }
        return ownerContext == null ? context : ownerContext;
    }

    private void updateCountdownText(CharSequence currentTime, boolean isCompleted, int totalTime, boolean isStopped) {
        if (countdownView == null) {
            return;
        }
        if (!(countdownView instanceof PrefixSuffixTextView)) {
            return;
        }
        int parsedTime;
        try {
            // If this parse fails, the error is logged and the time counts as 0, which hides the
            // countdown below.
            parsedTime = Integer.parseInt((String) currentTime);
        } catch (Exception e) {
            LogUtils2.error(StringDecoder.d(8711), new Object[]{StringDecoder.d(8712), currentTime});
            parsedTime = 0;
        }
        // The countdown shows only while playback is running, the time is positive and it hasn't
        // been hidden earlier.
        if (!isStopped && parsedTime > 0 && !countdownHidden) {
            countdownView.setVisibility(View.VISIBLE);
            // Before completion, in countdown mode, with a countdown template, the text shows
            // totalTime rather than currentTime.
            if (!isCompleted && renderContext.isCountdownMode() && TemplateIdUtils.isCountdownTemplate(renderContext.getTemplateId())) {
                ((PrefixSuffixTextView) countdownView).setText(String.valueOf(totalTime));
            } else {
                String templateType = renderContext.getTemplateId();
                // Otherwise, in countdown mode for any template other than this fixed id, the view
                // is hidden and countdownHidden keeps it hidden for the rest of playback; outside
                // countdown mode the current time is shown.
                if (!StringDecoder.d(8413).equals(templateType) && renderContext.isCountdownMode()) {
                    countdownHidden = true;
                    countdownView.setVisibility(View.GONE);
                } else {
                    ((PrefixSuffixTextView) countdownView).setText(String.valueOf(currentTime));
                }
            }
        } else {
            countdownView.setVisibility(View.GONE);
        }
    }

    /**
     * Tries three ids in order for each overlay and keeps the first match; a later id is looked up
     * only when the earlier ones found nothing.
     */
    private void findViews() {
        if (rootElement == null) {
            return;
        }
        countdownView = rootElement.findById(StringDecoder.d(8713));

        if (countdownView == null) {
            countdownView = rootElement.findById(StringDecoder.d(8714));
        }
        if (countdownView == null) {
            countdownView = rootElement.findById(StringDecoder.d(8715));
        }
        endCardView = rootElement.findById(StringDecoder.d(8716));

        if (endCardView == null) {
            endCardView = rootElement.findById(StringDecoder.d(8717));
        }

        if (endCardView == null) {
            endCardView = rootElement.findById(StringDecoder.d(8718));
        }
    }

    @Override
    public int initTemplate() {
        // Pre-rendered contexts skip listener and model setup and only render into the layout.
        if (renderContext.isPreRendered()) {
            LogUtils2.info(StringDecoder.d(8711), StringDecoder.d(8719));
            return renderSafely();
        }
        
        return configureVideoView();
    }

    @Override
    public NodeHolder findSecondaryElement() {
        if (rootElement == null) {
            return null;
        }
        return rootElement.findById(StringDecoder.d(8720));
    }

    @Override
    public JSONObject getLayoutJson() {
        return renderContext.getDataJson();
    }

    /**
     * Forwards a named method call to the rendered root; it is a no-op without a loader.
     */
    public void resumeVideo() {
        if (templateLoader != null) {
            templateLoader.invokeMethod(rootElement, StringDecoder.d(8721));
        }
    }

    /**
     * Registers this object as action listener and model, and adds a playback listener for
     * playable ads, before rendering so that template events reach onEvent. Return codes match
     * renderSafely.
     */
    public int configureVideoView() {
        sendPlayerInfo();
        templateLoader.setActionListener((ActionListener) this);
        templateLoader.setModel((BaseModel) this);

        if (isVideoPlayable()) {
            templateLoader.setPlaybackListener(new PlaybackListener());
        }
        ResourceConfig resourceConfig = adInfo.getResourceConfig();
        try {
            // When the config is null but the template is enabled, buildExtra returns null, so
            // both branches then render with null extra data.
            if (resourceConfig != null || FullScreenAdConfig.isEnabledFor(templateId)) {
                JSONObject extraData = buildExtra(resourceConfig);
                rootElement = templateLoader.render(templateData, templateLayout, extraData);
            } else {
                rootElement = templateLoader.render(templateData, templateLayout, null);
            }
            if (rootElement != null) {
                findViews();
                // The progress bar is looked up only on this path.
                progressBar = rootElement.findById(StringDecoder.d(8722));
                hideEndCards();
            }
            if (!(this instanceof FullScreenAdConfig)) {
                renderContext.getRenderMonitor().onParseEnd();
                renderContext.getRenderMonitor().onRenderEnd();
            }
            return 0;
        } catch (UnsatisfiedLinkError ue) {
            return 139;
        } catch (NoClassDefFoundError ne) {
            return 140;
        } catch (Throwable e) {
            return 141;
        }
    }

    public void pauseVideo() {
        if (templateLoader != null) {
            templateLoader.invokeMethod(rootElement, StringDecoder.d(6626));
        }
    }

    @Override
    public JSONObject getTemplateData() {
        JSONObject layoutJson = renderContext.getDataJson();
        if (layoutJson != null) {
            // optJSONObject yields null when the key is missing or its value isn't an object.
            return layoutJson.optJSONObject(StringDecoder.d(8723));
        }
        return null;
    }

    public JSONObject buildExtra(ResourceConfig resourceConfig) {
        if (resourceConfig != null) {
            return resourceConfig.getExtraJson();
        }
        return null;
    }

    @Override
    public void onPlayProgress(long playedTime, long totalTime) {
        // The superclass handles progress first, then the template receives played and total time.
        super.onPlayProgress(playedTime, totalTime);
        if (templateLoader != null) {
            templateLoader.invokeMethod(rootElement, StringDecoder.d(8724), playedTime, totalTime);
        }
    }

    @Override
    public void onEvent(NodeHolder view, String action, ActionEvent event) {
        if (renderListener == null) {
            return;
        }
        if (event == null) {
            return;
        }

        int clickType;
        int errorCode = -1;

        String eventName = event.getName();
        if (eventName.equals(StringDecoder.d(8726))) {
            new EventReporter().reportEvent(StringDecoder.d(8726), adInfo, templateId, event.getParams());
            return;
        } else if (eventName.equals(StringDecoder.d(8725))) {
            new EventReporter().reportEvent(StringDecoder.d(8725), adInfo, templateId, event.getParams());
            return;
        } else if (eventName.equals(StringDecoder.d(6801))) {
            clickType = 7;
        } else if (eventName.equals(StringDecoder.d(8732)) || eventName.equals(StringDecoder.d(8730))) {
            clickType = 4;
        } else if (eventName.equals(StringDecoder.d(8454))) {
            clickType = 6;
        } else if (eventName.equals(StringDecoder.d(8731))) {
            InteractionListener listener = this.interactionListener;
            if (listener != null) {
                listener.onClose(null);
            }
            return;
        } else if (eventName.equals(StringDecoder.d(6436))) {
            clickType = 2;
        } else if (eventName.equals(StringDecoder.d(8729))) {
            clickType = 5;
        } else if (eventName.equals(StringDecoder.d(8728))) {
            Context actionContext = resolveContext(view.getView());
            // This flag reflects the stored context, not the context resolved from the view.
            boolean hasOwnerActivity = this.context instanceof Activity;
            new AdClickHandler().handleClick(actionContext, hasOwnerActivity, adInfo, templateId, event.getParams(), mediaView);
            return;
        } else if (eventName.equals(StringDecoder.d(8727))) {
            LogUtils2.debug(StringDecoder.d(8711), new StringBuilder(StringDecoder.d(8733)).append(event.getParams()).toString());
            Map<String, String> data = event.getParams();
            // errorCode stays -1 unless the params carry a parseable value under the fixed key; a
            // parse failure is logged and leaves -1.
            if (data != null && !event.getParams().isEmpty()) {
                try {
                    String details = event.getParams().get(StringDecoder.d(872));
                    errorCode = Integer.parseInt(details);

                } catch (Throwable e) {
                    LogUtils2.error(StringDecoder.d(8711), e);
                }
            }

            clickType = 13;
        } else if (eventName.equals(StringDecoder.d(8439))) {
            clickType = 3;
        } else {
            clickType = 0;
        }

        // Combines the touch coordinates, times and samples recorded by the base class with the
        // node's config, marked as dynamically rendered and not a material click.
        ClickInfo clickModel = new ClickInfo.Builder()
                .setDownX(touchDownX)
                .setDownY(touchDownY)
                .setUpX(lastRawX)
                .setUpY(lastRawY)
                .setDownTime(touchDownTime)
                .setUpTime(touchUpTime)
                .setErrorCode(errorCode)
                .setTouchSamples(pointerSamples)
                .setDynamicRender(true)
                .setClickExtra(view.getConfig())
                .setMaterialClick(false)
                .build();
        renderListener.onClick(view.getView(), clickType, clickModel);
    }

    @Override
    public void setWidgetListener(AdWidget mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void setSoundMute(boolean isMuted) {
    }

    @Override
    public void setTime(CharSequence currentTime, int progressTime, int totalTime, boolean isStopped) {
        if (rootElement == null) {
            return;
        }
        boolean isCompleted = progressTime == 1;
        if (TextUtils.equals(templateId, StringDecoder.d(8413))) {
            if (templateLoader != null) {
                templateLoader.invokeMethod(rootElement, StringDecoder.d(2970), currentTime);
            }
        }
        updateVisibility(currentTime, isCompleted, totalTime, isStopped);
        updateCountdownText(currentTime, isCompleted, totalTime, isStopped);
        updateEndCard(currentTime, isCompleted, totalTime, isStopped);
    }

    @Override
    public NodeHolder findEndCardElement() {
        if (rootElement == null) {
            return null;
        }
        return rootElement.findById(StringDecoder.d(8734));
    }
}
