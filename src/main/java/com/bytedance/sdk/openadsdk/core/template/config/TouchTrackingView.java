/*
 * Renders a full-screen template through the TemplateEngine and turns gestures on it into ad
 * clicks. The constructor picks template JSON by ad type and the addExtras flag, builds the layout
 * data, and adds resource, status, activity and child-ad details. It then renders the template and
 * fills the frame with the result. The view is the engine's model and listener, so onTouch records
 * each gesture's start, travel and end in fields, and onEvent later passes that state to a
 * ClickHandler for the main ad or a chosen child ad.
 */
package com.bytedance.sdk.openadsdk.core.template.config;

import static com.StringDecoder.decode;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.core.RenderParams;
import com.bytedance.adsdk.ugeno.core.TemplateEngine;
import com.bytedance.adsdk.ugeno.core.BaseModel;
import com.bytedance.adsdk.ugeno.function.action.ActionEvent;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.sdk.openadsdk.activity.single.ActivityDelegate;
import com.bytedance.sdk.openadsdk.activity.single.ActivityState;
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardContext;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdResource;
import com.bytedance.sdk.openadsdk.core.render.ClickHandler;
import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;
import com.bytedance.sdk.openadsdk.core.track.TouchEventRecorder;
import com.bytedance.sdk.openadsdk.core.icm.payload.AdJsonBuilder;
import com.bytedance.sdk.openadsdk.core.widget.TouchFrameLayout;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.tracker.click.impl.ClickTrackerFactory;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TouchTrackingView extends TouchFrameLayout implements BaseModel, ActionListener {
    /**
     * Holds the latest TouchSample per masked action code. Each new event of the same action
     * replaces the older entry, and the whole map is handed to the click handler.
     */
    public SparseArray<TouchSample> pointerStates = new SparseArray<>();

    private final RewardContext rewardData;
    private static Boolean sFeatureEnabled = null;
    private long lastDownTime = 0;

    private boolean isClick = true;
    private float upRawX, upRawY;
    private float downRawX, downRawY;
    private float lastX = 0, lastY = 0, totalDx = 0, totalDy = 0;
    /**
     * Travel, in raw touch coordinates, beyond which a touch stops counting as a click or a move
     * may count as a drag.
     */
    private static int sTouchSlop = 24;

    static {
        if (AppContext.getContext() != null) {
            // Read once at class load. If no context exists yet, the default of 24 stays for the
            // life of the process.
            sTouchSlop = AppContext.getTouchSlop();
        }
    }

    public TouchTrackingView(RewardContext data, boolean addExtras) {
        super(data.context);
        rewardData = data;

        JSONObject json = null;
        JSONObject templateData = null;
        JSONObject jsonLayout = null;
        String extrasName = decode(42398);
        String statusName = decode(42399);

        // Ad type 2 selects the video templates and also passes true as the layout builder's third
        // argument.
        boolean isVideoAd = data.adType == 2;
        try {
            if (addExtras) {
                if (isVideoAd) {
                    json = PangleVideoBridge.jsonObjectInit(decode(42400));
                    templateData = PangleVideoBridge.jsonObjectInit(decode(42401));
                } else {
                    json = PangleVideoBridge.jsonObjectInit(decode(42402));
                    templateData = PangleVideoBridge.jsonObjectInit(decode(42403));
                }
            } else {
                if (isVideoAd) {
                    json = PangleVideoBridge.jsonObjectInit(decode(42404));
                    templateData = PangleVideoBridge.jsonObjectInit(decode(42405));
                } else {
                    json = PangleVideoBridge.jsonObjectInit(decode(42406));
                    templateData = PangleVideoBridge.jsonObjectInit(decode(42407));
                }
            }
            jsonLayout = AdJsonBuilder.buildFullJson(data.ratioWidth, data.ratioHeight, isVideoAd, data.adModel,
                    data.adModel.getTemplateId());
        } catch (Exception ignore) {
            // Any failure while parsing templates or building the layout returns here, so
            // rendering is skipped and the view stays empty.
            return;
        }

        // Extra data is best effort; the template is rendered even if it cannot be added.
        if (jsonLayout != null) {
            try {
                AdResource mResource = data.adModel.getResource();
                String resourceName = decode(4836);
                if (mResource != null) {
                    jsonLayout.put(resourceName, mResource.getData());
                }
                // Status is written even when the ad has no resource.
                jsonLayout.put(statusName, data.adModel.getStatus());

                if (addExtras) {
                    JSONObject extras = jsonLayout.optJSONObject(extrasName);
                    // An extras object already produced by the builder is reused, so the activity
                    // state is added beside its fields instead of replacing them.
                    if (extras == null) {
                        extras = new JSONObject();
                    }
                    ActivityDelegate activity = data.activityDelegate;
                    if (activity != null) {
                        ActivityState info = activity.getState();
                        if (info != null) {
                            extras.put(decode(42408), info.getValue());
                        }
                    }
                    jsonLayout.put(extrasName, extras);

                    JSONObject pviewExtras = new JSONObject();
                    List<AdModel> list = data.adModel.getChildAds();
                    // Child ads are keyed by their list index as a string, so the third child goes
                    // under "2". This is the card index that onEvent later parses.
                    for (int id = 0; id < list.size(); id++) {
                        JSONObject ext = new JSONObject();
                        AdModel model = list.get(id);
                        ext.put(decode(5416), model.getAdId());
                        ext.put(decode(4631), model.getExtra());
                        ext.put(statusName, model.getStatus());
                        AdResource res = model.getResource();
                        if (res != null) {
                            ext.put(resourceName, res.getData());
                        }
                        pviewExtras.put(String.valueOf(id), ext);
                    }
                    jsonLayout.put(decode(42409), pviewExtras);
                }
            } catch (Exception ignore) {
            }
        }

        try {
            // The view registers itself as action listener and model before rendering, so the
            // engine's touch and event callbacks arrive in onTouch and onEvent. A render failure
            // leaves the frame empty.
            TemplateEngine renderer = new TemplateEngine(data.uiContext);
            RenderParams ps = new RenderParams();
            ps.setContext(data.uiContext);
            renderer.putRenderParams(decode(42410), ps);
            renderer.setActionListener((ActionListener) this);
            renderer.setModel((BaseModel) this);
            addView(renderer.render(json, jsonLayout, templateData).getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception ignore) {
        }
    }

    public static boolean isOverlayEnabled() {
        if (sFeatureEnabled == null) {
            // Reads the same setting id as FullScreenAdConfig.isEnabledFor, but caches the result
            // in its own field.
            sFeatureEnabled = SettingsHelper.getInt(decode(42411), 0) == 1;
        }
        return sFeatureEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is reported to DetectTouchUtils before normal dispatch. The return
        // value comes only from the superclass.
        DetectTouchUtils.viewOnTouch(decode(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Component actions are ignored here; clicks are handled in onEvent instead.
     */
    @Override
    public void onAction(ComponentData componentData, ActionListener.SuccessCallback callback, ActionListener.FailCallback isCall) {
    }

    @Override
    public void onTouch(NodeHolder view, MotionEvent event) {
        int down;
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            // A down resets the click flag, drag totals and last position and records the event,
            // so each gesture starts fresh.
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                isClick = true;
                lastDownTime = System.currentTimeMillis();
                TouchEventRecorder.record(event);
                lastX = downRawX;
                lastY = downRawY;
                totalDx = 0;
                totalDy = 0;

                down = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Totals add the absolute change of each move, so back-and-forth travel builds up.
                // Moving 15 right then 15 left gives totalDx 30 with no net shift.
                totalDx += Math.abs(rawX - lastX);
                totalDy += Math.abs(rawY - lastY);
                lastX = rawX;
                lastY = rawY;
                // A move counts as a drag only after 200 ms and beyond the touch slop.
                down = 2;
                // With a slop of 24, a move after 250 ms with totalDy 30 gets 1. Before 200 ms it
                // stays 2 however far the finger has moved.
                if (System.currentTimeMillis() - lastDownTime > 200 && (totalDx > sTouchSlop || totalDy > sTouchSlop)) {
                    down = 1;
                }
                if (Math.abs(event.getRawX() - downRawX) >= sTouchSlop
                        || Math.abs(event.getRawY() - downRawY) >= sTouchSlop) {
                    // Once cleared, isClick stays false until the next down, even if the finger
                    // returns near its start.
                    isClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                upRawX = event.getRawX();
                upRawY = event.getRawY();
                // The same test at lift-off covers a gesture with no moves. A down at x 100 and an
                // up at x 130 differ by 30, which exceeds a slop of 24.
                if (Math.abs(upRawX - downRawX) >= sTouchSlop
                        || Math.abs(upRawY - downRawY) >= sTouchSlop) {
                    isClick = false;
                }

                down = -1;
                break;
            default:
                down = -1;
                break;
        }
        // The sample is stamped with wall-clock time. Its first value is 0 for down, 1 or 2 for a
        // move, and -1 for up or any other action.
        pointerStates.put(event.getActionMasked(),
                new TouchSample(down, event.getSize(), event.getPressure(), System.currentTimeMillis()));
    }

    @Override
    public void onEvent(NodeHolder view, String name, ActionEvent function) {
        if (function == null) {
            return;
        }


        String action = function.getName();
        // Click action: an optional card index picks a child ad. A missing or non-numeric value
        // leaves the index at -1, which keeps the main ad.
        if (action.equals(decode(6436))) {
            int cardIndex = -1;
            Map<String, String> param = function.getParams();
            if (param != null) {
                try {
                    String c = param.get(decode(42412));
                    if (c != null) {
                        cardIndex = Integer.parseInt(c);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            AdModel model = rewardData.adModel;
            List<AdModel> list = model.getChildAds();
            // Index "1" with three child ads selects the second child, while "5" keeps the main
            // ad.
            if (cardIndex >= 0 && cardIndex < list.size()) {
                model = list.get(cardIndex);
            }
            if (model != null) {
                ClickHandler action_impl = rewardData.clickHandlerFactory.create(rewardData, model);
                action_impl.setTracker(ClickTrackerFactory.create(rewardData.context, rewardData.eventTag));
                // Passes the last tracked position, the lift-off position, the per-action samples
                // and the click flag gathered in onTouch.
                action_impl.handleClick(view.getView(), lastX, lastY, upRawX, upRawY, pointerStates, isClick);
            }
        } else if (action.equals(decode(6801))) {
            // The other recognized action opens the website screen for the main ad. Any other
            // action name does nothing.
            TTWebsiteActivity.open(getContext(), rewardData.adModel, rewardData.eventTag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        decode(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
