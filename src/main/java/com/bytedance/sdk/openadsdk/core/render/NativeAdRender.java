/*
 * Handles clicks on a native ad view. An optional interceptor can take the click entirely.
 * Otherwise a ClickInfo is built from touch coordinates, timing, view geometry and screen metrics,
 * and the click is then either reported directly or dispatched to the ad's action before the
 * outcome is reported. Static helpers decide whether a clicked view may trigger the action, based
 * on view tags, control view ids and the ad's click modes. The activity, ad view, bid result,
 * extras and handlers are set through setters before handleClick runs; the activity and view are
 * held weakly, and subclasses can veto processing by overriding shouldIntercept.
 */
package com.bytedance.sdk.openadsdk.core.render;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.SigL360;
import com.bykv.vk.openvk.api.core.model.bid.BidResult;
import com.bytedance.sdk.component.adexpress.dynamic.DynamicViewTags;
import com.bytedance.sdk.component.utils.ActivityUtils2;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ClickDispatcher;
import com.bytedance.sdk.openadsdk.core.action.ActionHandler;
import com.bytedance.sdk.openadsdk.core.intercept.ClickInterceptor;
import com.bytedance.sdk.openadsdk.core.measurement.AdTracker;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.model.BaseModel;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;
import com.bytedance.sdk.openadsdk.feature.ad.action.EventHandler;
import com.bytedance.sdk.openadsdk.feature.ad.action.FallbackActionHelper;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report.SlotChecker;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NativeAdRender extends BaseClickHandler {
    /**
     * Weak so the renderer does not keep a finished activity alive; getContentView returns null
     * once it is collected.
     */
    private WeakReference<Activity> activityRef;
    protected Context context;
    /**
     * Rebuilt on every click that passes the interceptor, so it always describes the latest click.
     */
    protected ClickInfo renderResult;
    protected final AdModel adModel;
    protected final String codeId;
    protected final int adType;
    protected WeakReference<View> viewRef;
    public BaseModel nativeInfo;
    protected ClickInterceptor clickInterceptor;
    /**
     * Extra report fields; the bid value is added here on click, and mergeExtras can replace the
     * whole map.
     */
    protected Map<String, Object> extras;
    protected ViewEventListener viewListener;
    private String adTag;
    protected BidResult bidResult;
    protected PAGNativeAd pagNativeAd;
    protected ActionHandler actionHandler;
    protected EventHandler eventHandler;

    protected boolean adClicked = false;

    /**
     * Integer.MIN_VALUE means the id has not been looked up yet; once set, it is shared by all
     * instances for the life of the process.
     */
    private static int resourceViewId = Integer.MIN_VALUE;

    protected int position = 0;
    /**
     * In direct mode the interceptor is bypassed and every click takes the report-only path in
     * handleClick.
     */
    private boolean directMode = false;

    public interface ViewEventListener {
        void onViewAction(View view, int action);
    }

    public NativeAdRender(Context context, AdModel adModel, String codeId, int adType, boolean directMode) {
        this(context, adModel, codeId, adType);
        this.directMode = directMode;
    }

    public NativeAdRender(Context context, AdModel adModel, String codeId, int adType) {
        this.context = context;
        this.adModel = adModel;
        this.codeId = codeId;
        this.adType = adType;
    }

    /**
     * A view counts as an ad control if its id matches any of the fixed ids, the resource id
     * looked up by name, or either ViewIds constant; view must be non-null.
     */
    public static boolean isAdControlView(View view) {
        return 520093705 == view.getId() || 520093707 == view.getId()
                || 520093703 == view.getId() || getResourceViewId(view.getContext()) == view.getId()
                || ViewIds.CONTROL_ID_PRIMARY == view.getId() || ViewIds.CONTROL_ID_SECONDARY == view.getId();
    }

    /**
     * Looked up from the first context passed in and cached, so later contexts never trigger
     * another lookup.
     */
    private static int getResourceViewId(Context context) {
        if (resourceViewId == Integer.MIN_VALUE) {
            resourceViewId = ResourceHelper.getId(context, SigL360.d(27454));
        }
        return resourceViewId;
    }

    /**
     * Returns true when the click may go on. Null view or model always passes. A non-empty click
     * tag equal to the marker string passes only for fallback clicks, and any other non-empty tag
     * passes always. Control views pass unless control click mode is 1 and the click is not a
     * fallback. Other views are blocked only when the ad's click mode is 1 and the click is not a
     * fallback.
     */
    public static boolean canHandleClick(View clickView, AdModel adModel, boolean fallbackClick) {
        if (clickView == null || adModel == null) {
            return true;
        }
        try {
            // String.valueOf turns a null tag into "null", which is not empty, so the next line
            // also checks the raw tag for null.
            String tagFlag = String.valueOf(clickView.getTag(DynamicViewTags.CLICK_TAG));
            if (clickView.getTag(DynamicViewTags.CLICK_TAG) != null && !TextUtils.isEmpty(tagFlag)) {
                boolean clickFlag = SigL360.d(736).equals(tagFlag);
                return clickFlag ? fallbackClick : true;
            }
        } catch (Exception ignored) {
        }
        if (isAdControlView(clickView)) {
            // Example: control click mode 1 with fallbackClick false gives false; any other mode
            // gives true.
            boolean clickOnly = adModel.getControlClickMode() == 1;
            return !clickOnly || fallbackClick;
        }
        if (adModel.getClickMode() == 1 && !fallbackClick) {
            return false;
        }

        return true;
    }


    /**
     * Null when no activity was set or it has been garbage-collected.
     */
    public View getContentView() {
        return activityRef == null || activityRef.get() == null ? null : activityRef.get().findViewById(android.R.id.content);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAdTag() {
        return adTag;
    }

    public void setAdClicked(boolean adClicked) {
        this.adClicked = adClicked;
    }

    public void setExtraFlag(int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * Layout mode, extra flag and layout type come from fields set through the setters, not from
     * parameters; configFlag is 1 when ads are enabled and 2 otherwise. handleClick passes the
     * native info's click type as adType here.
     */
    public ClickInfo buildAdResult(
            float maxXDownf, float maxYDownf, float maxXUpf, float maxYUpf,
            SparseArray<TouchSample> listeners, long viewDisplayTime, long adClickTime,
            View adControl, String adTag, float screenWidth, int screenHeight,
            float pxDpi, int adType, JSONObject ext, JSONObject dynamic) {
        return new ClickInfo.Builder().downX(maxXDownf).downY(maxYDownf)
                .upX(maxXUpf).upY(maxYUpf)
                .displayTime(viewDisplayTime).clickTime(adClickTime)
                .viewLocation(DisplayUtils.getLocationOnScreen(adControl)).viewSize(DisplayUtils.getSize(adControl))
                .layoutMode(layoutMode).extraFlag(extraFlag).layoutType(layoutType)
                .listeners(listeners)
                .configFlag(AdConfigManager.getInstance().isAdEnabled() ? 1 : 2)
                .adTag(adTag).screenWidth(screenWidth).screenHeight(screenHeight)
                .pxDpi(pxDpi).adType(adType).ext(ext).dynamic(dynamic).build();
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * A null activity is ignored, so the previous reference, if any, is kept.
     */
    public void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * A null view is ignored and the old reference stays; the view supplies location and size for
     * the click result.
     */
    public void setAdView(View adView) {
        if (adView == null) {
            return;
        }
        this.viewRef = new WeakReference<>(adView);
    }

    @Override
    public void handleClick(View view, float downX, float downY, float upX, float upY, SparseArray<TouchSample> listeners, boolean fallbackClick) {
        // Falls back to the application context when none was given, before the interceptor runs.
        if (context == null) {
            context = AppContext.getContext();
        }
        // When not in direct mode and an interceptor is set, the interceptor gets the click and
        // nothing below runs: no result, no dispatch, no report.
        if (!directMode && interceptClick(view, 1, downX, downY, upX, upY, listeners, fallbackClick)) {
            return;
        }
        if (context == null) {
            return;
        }
        // 1. build result
        int clickType = -1;
        JSONObject extraJson = null;
        JSONObject dynamicJson = null;
        boolean consumed = false;
        // Without native info, the click type stays -1, the extra JSON objects stay null, and
        // consumed is false.
        if (nativeInfo != null) {
            clickType = nativeInfo.clickType;
            extraJson = nativeInfo.extraJson;
            dynamicJson = nativeInfo.dynamicJson;
            consumed = nativeInfo.consumed;
        }

        renderResult = buildAdResult(
                downX, downY, upX, upY,
                listeners, this.viewDisplayTime,
                this.adClickTime, this.viewRef == null ? null : this.viewRef.get(),
                getAdTag(),
                DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context),
                DisplayUtils.getDensityDpi(context), clickType, extraJson, dynamicJson
        );


        // The subclass veto runs after renderResult is stored, so the field is updated even for
        // vetoed clicks.
        boolean intercept = shouldIntercept(renderResult, extras);
        if (intercept) {
            return;
        }

        // The bid value is added to extras for the report, and the map is created here if none was
        // set.
        if (bidResult != null) {
            if (extras == null) {
                extras = new HashMap<>();
            }
            extras.put(SigL360.d(644), bidResult.getValue());
        }

        AdModel adModel = this.adModel;
        // Direct mode or a consumed native click is only reported, always as handled. Click
        // trackers are sent unless the model was pre-handled, passing the bid value, or 0 when no
        // bid is set.
        if (directMode || consumed) {
            EventReporter.reportClickEvent(SigL360.d(736),
                    adModel, renderResult,
                    codeId, true, extras,
                    fallbackClick ? 1 : 2);
            AdMeta adMeta = adModel.getAdMeta();
            if (adMeta != null && !adModel.isPreHandled()) {
                AdTracker adTracker = adMeta.getMeta();
                if (adTracker != null) {
                    if (bidResult == null) {
                        adTracker.sendClickTrackers(0);
                    } else {
                        adTracker.sendClickTrackers(bidResult.getValue());
                    }
                }
            }
            return;
        }


        // The listener hears about the click with action -1 before the click gate below is
        // checked.
        if (viewListener != null) {
            viewListener.onViewAction(view, -1);
        }


        // 3. handle result
        if (!shouldHandleClick(view, fallbackClick)) {
            // Clicks refused by canHandleClick stop here without any dispatch or report.
            return;
        }
        // Dispatch uses the real code ID only when the model allows it; otherwise it uses the slot
        // type name derived from adType.
        boolean hasCodeId = AdModelUtils.shouldUseCodeId(adModel);
        String resultCodeId = hasCodeId ? codeId : AdUtils.slotTypeName(adType);

        boolean preventDebounce = false;
        try {
            // A Boolean TRUE tag under this key turns on prevent-debounce for this one dispatch;
            // any other tag value leaves it off.
            Object tag = view.getTag(520093762);
            preventDebounce = Boolean.TRUE.equals(tag);
            if (preventDebounce) {
                ClickDispatcher.setPreventDebounce(true);
            }
        } catch (Exception e) {
        }

        // The hosting activity is preferred for the dispatch, and the stored context is used when
        // none is found.
        Activity activity = view != null ? ActivityUtils2.getActivity(view) : null;
        boolean handled = ClickDispatcher.dispatch(
                activity == null ? context : activity,
                adModel, adType,
                pagNativeAd, actionHandler, resultCodeId,
                eventHandler, hasCodeId, 0
        );
        // Always cleared after the dispatch, so the flag never carries over to the next click.
        ClickDispatcher.setPreventDebounce(false);
        if (!handled) {
            // An unhandled click whose interaction type is 2 ends here, with no fallback action
            // and no click report.
            if (adModel != null && adModel.getInteractionInfo() != null && adModel.getInteractionInfo().getType() == 2) {
                return;
            }
        }
        // The fallback action runs only when dispatch failed, the model has no click URL and
        // SlotChecker supports this code ID.
        if (adModel != null && !handled && TextUtils.isEmpty(adModel.getClickUrl())) {
            if (SlotChecker.isSupported(codeId)) {
                FallbackActionHelper.obtain(context, this.codeId).handle(adModel);
            }
        }


        // 3. report
        EventReporter.reportClickEvent(SigL360.d(736),
                adModel, renderResult,
                codeId, handled, extras,
                fallbackClick ? 1 : 2);
    }

    public void setBidInfo(BidResult bidInfo) {
        this.bidResult = bidInfo;
    }


    public void setPagNativeAd(PAGNativeAd pagNativeAd) {
        this.pagNativeAd = pagNativeAd;
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setViewListener(ViewEventListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setClickInterceptor(ClickInterceptor interceptor) {
        this.clickInterceptor = interceptor;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    /**
     * The caller's map becomes the held map, and on key clashes the server values win. Example:
     * extras {a:1, b:2} merged with {b:3} leaves the field as the caller's map holding {a:1, b:3}.
     */
    public void mergeExtras(Map<String, Object> serverExt) {
        if (extras != null) {
            extras.putAll(serverExt);
            serverExt.putAll(extras);
        }
        this.extras = serverExt;
    }


    /**
     * Returns true whenever an interceptor is set, meaning the caller must stop. The interceptor
     * receives a BaseModel with the touch points, display and click times, and the fallback flag.
     */
    public boolean interceptClick(View clickView, int clickType, float downX, float downY, float upX, float upY, SparseArray<TouchSample> listeners, boolean fallbackClick) {
        if (clickInterceptor != null) {
            BaseModel baseModel = new BaseModel.Builder()
                    .downX(downX).downY(downY).upX(upX).upY(upY)
                    .displayTime(viewDisplayTime).clickTime(adClickTime).listeners(listeners).fallbackClick(fallbackClick)
                    .build();
            clickInterceptor.onClickIntercepted(clickView, clickType, baseModel);
            return true;
        }
        return false;
    }

    /**
     * @return true 表示继续处理
     */
    public boolean shouldHandleClick(View view, boolean fallbackClick) {
        // Delegates to the static rules, using this renderer's ad model; subclasses can override
        // it to change the gate.
        return canHandleClick(view, adModel, fallbackClick);
    }


    /**
     * 子类可重写.
     *
     * @return true 表示拦截, 不再继续处理
     */
    public boolean shouldIntercept(ClickInfo renderResult, Map<String, Object> serverExtra) {
        // Returns false here, so no click is vetoed unless a subclass overrides this method.
        return false;
    }

}
