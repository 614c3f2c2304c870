/*
 * Loads a native ad template for one ad and handles the touch and action events its rendered
 * components send back. loadPage checks the ad model and request params, creates a
 * NativeViewLoader and asks EventCacheManager for the template data; on success renderWithCallback
 * hands that data plus the ad's JSON to the loader and forwards render results to the
 * RenderCallback. The loader then calls onTouch and onAction on this object. onTouch records
 * down/up positions and times and clears isClick once movement reaches touchSlop, and onAction
 * reads those recorded values when it dispatches and reports a click. setContainerView and
 * setActionListener are optional: when unset, the container geometry and listener state are left
 * out of reports, and the listener-trigger action does nothing.
 */
package com.bytedance.sdk.openadsdk.core.ekn.nativeview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.core.BaseModel;
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.eventcache.EventCacheManager;
import com.bytedance.sdk.openadsdk.core.template.callback.ActionListener;
import com.bytedance.sdk.openadsdk.core.template.model.RecordRequest;
import com.bytedance.sdk.openadsdk.core.landing.listener.WebTouchListener;
import com.bytedance.sdk.openadsdk.deeplink.core.handler.ClickActionHandler;
import com.bytedance.sdk.openadsdk.deeplink.core.handler.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the loader both as the component listener and as the render-event callback, so
 * one instance serves one loaded page.
 */
public class TouchClickHandler implements BaseModel, NativeViewLoader.RenderEventCallback {
    /**
     * Supplies the page id, URL and version used to look up the template in loadPage.
     */
    private final RecordRequest params;
    private final com.bytedance.sdk.openadsdk.core.template.callback.RenderCallback callback;
    private final Activity activity;
    private final AdModel adInfo;
    /**
     * Created only in loadPage, so renderWithCallback depends on loadPage having passed its null
     * checks first.
     */
    private NativeViewLoader jsBridge;

    private String slotId;
    private String pageId;
    private String pageUrl;
    private String pageName;

    /**
     * Raw screen coordinates and wall-clock times of the latest ACTION_DOWN and ACTION_UP, written
     * by onTouch and read by sendClickInfo.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private long downTime;
    private long upTime;
    /**
     * Reset to true on each ACTION_DOWN and set to false once movement reaches touchSlop; it stays
     * false until the next down, and it is reported as 1 for a click or 2 for a moved gesture.
     */
    private boolean isClick = true;
    /**
     * Measured against raw screen coordinates, so the threshold is in pixels; being static, it is
     * shared by every instance.
     */
    protected static int touchSlop = 8;
    private View containerView;
    private JSONObject jsonConfig;
    private com.bytedance.sdk.openadsdk.core.template.callback.InteractionHandler actionListener;

    public TouchClickHandler(Activity activity, AdModel adModel, RecordRequest params, String slot, com.bytedance.sdk.openadsdk.core.template.callback.RenderCallback callback) {
        this.activity = activity;
        this.slotId = slot;
        this.adInfo = adModel;
        this.callback = callback;
        this.params = params;
    }

    /**
     * Opens the ad by interaction type: 2 and 3 open the landing page, 4 goes through
     * ClickActionHandler, 5 performs the ad's action data, and any other value does nothing.
     */
    private void dispatchAction() {
        int clickType = adInfo.getInteractionType();
        switch (clickType) {
            case 2:
            case 3:
                if (clickType == 3) {
                    String lpl = adInfo.getTargetUrl();
                    if (!TextUtils.isEmpty(lpl) && lpl.contains(StringDecoder.decode(8655))) {
                        // The package name starts four characters after the second marker's
                        // position; if that marker is absent, indexOf gives -1 and the cut starts
                        // at index 3.
                        String packageName = lpl.substring(lpl.indexOf(StringDecoder.decode(8656)) + 4);
                        // A successful deep-link open ends here; otherwise type 3 falls through to
                        // the same landing-page path as type 2.
                        if (DeepLinkOpener.tryOpen(activity, lpl, packageName, slotId, adInfo)) {
                            return;
                        }
                    }
                }
                com.bytedance.sdk.openadsdk.core.LandingPageHelper.open(activity, adInfo, AdUtils.getTagType(slotId), null, null, slotId, ClickActionHandler.create(activity, slotId), true, 0);
                break;
            case 4:
                ClickActionHandler.create(activity, slotId).handle(adInfo);
                break;
            case 5:
                AdUtils.performAction(activity, adInfo.getActionData());
                break;
        }
    }

    /**
     * Each failure path reports code 1 and returns before a loader exists, so no render starts
     * without both the ad and the params.
     */
    public void loadPage() {
        if (adInfo == null) {
            callback.onLoadFailed(1, StringDecoder.decode(8676), StringDecoder.decode(8675));
            return;
        }

        if (params == null) {
            callback.onLoadFailed(1, StringDecoder.decode(8677), StringDecoder.decode(8675));
            return;
        }

        // The loader is created before the cache lookup because the success callback renders into
        // it.
        jsBridge = new NativeViewLoader(activity);
        pageId = params.getId();
        pageUrl = params.getUrl();
        pageName = params.getVersion();
        // The ad's JSON is taken once here and reused for the render in the success callback.
        jsonConfig = adInfo.toJson(true);

        callback.onLoadStart(StringDecoder.decode(5436));

        // The template is looked up by the params' URL, id and version; the result comes back
        // through the callback below.
        EventCacheManager.getInstance().getValue(
                StringDecoder.decode(5436),
                pageUrl,
                pageId,
                pageName, "",
                new EventCacheManager.Callback() {
                    @Override
                    public void onSuccess(JSONObject data, String sdk) {
                        // Rendering starts before load success is reported, passing on the sdk
                        // string the cache returned.
                        TouchClickHandler.this.renderWithCallback(data, jsonConfig);
                        callback.onLoadSuccess(sdk);
                    }

                    @Override
                    public void onFailure(int code, String message, String sdk) {
                        callback.onLoadFailed(code, message, sdk);
                    }
                }
        );
    }

    /**
     * Builds one JSON event from the last gesture, the component's on-screen rectangle, the
     * container and content-root geometry, the node key and type and the page URL, then reports it
     * through EventReporter.
     */
    private void sendClickInfo(ComponentData componentData, AdModel adModel) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(8657), downX);
            json.put(StringDecoder.decode(8658), downY);
            json.put(StringDecoder.decode(8659), downTime);
            json.put(StringDecoder.decode(8660), upX);
            json.put(StringDecoder.decode(8661), upY);
            json.put(StringDecoder.decode(8662), upTime);

            // The component's rectangle goes into a nested object and is skipped when the node has
            // no view.
            View selfView = componentData.getNode().getView();
            if (selfView != null) {
                JSONObject selfRect = new JSONObject();
                int[] selfLoc = new int[2];
                float selfWidth = selfView.getWidth();
                float selfHeight = selfView.getHeight();
                selfView.getLocationOnScreen(selfLoc);
                float selfX = selfLoc[0];
                float selfY = selfLoc[1];
                selfRect.put(StringDecoder.decode(593), selfWidth);
                selfRect.put(StringDecoder.decode(594), selfHeight);
                selfRect.put(StringDecoder.decode(315), selfX);
                selfRect.put(StringDecoder.decode(316), selfY);
                json.put(StringDecoder.decode(8663), selfRect);
            }

            View parent = this.containerView;
            if (parent != null) {
                int[] parentLoc = new int[2];
                parent.getLocationOnScreen(parentLoc);
                json.put(StringDecoder.decode(8664), parentLoc[0]);
                json.put(StringDecoder.decode(8665), parentLoc[1]);
                json.put(StringDecoder.decode(8666), parent.getWidth());
                json.put(StringDecoder.decode(8667), parent.getHeight());
            }

            View root = activity.findViewById(android.R.id.content);
            if (root != null) {
                int[] rootLoc = new int[2];
                root.getLocationOnScreen(rootLoc);
                json.put(StringDecoder.decode(8668), rootLoc[0]);
                json.put(StringDecoder.decode(8669), rootLoc[1]);
                // Root width and height reuse the keys of the nested self rectangle, but at the
                // top level, so they do not overwrite it.
                json.put(StringDecoder.decode(593), root.getWidth());
                json.put(StringDecoder.decode(594), root.getHeight());
            }

            json.put(StringDecoder.decode(8670), componentData.getNode().getKey());
            json.put(StringDecoder.decode(8671), componentData.getNode().getType());
            json.put(StringDecoder.decode(8672), pageUrl);

            json.put(StringDecoder.decode(683), 2);
            // A gesture that moved past the slop is still reported, but it is flagged 2 instead of
            // 1.
            json.put(StringDecoder.decode(8673), isClick ? 1 : 2);

            if (actionListener != null) {
                json.put(StringDecoder.decode(8674), actionListener.getState());
            }

            // Any JSONException while building the object drops the whole report without notice.
            EventReporter.reportJson(adModel, slotId, StringDecoder.decode(736), json);
        } catch (JSONException ignored) {
        }
    }

    public void setActionListener(com.bytedance.sdk.openadsdk.core.template.callback.InteractionHandler listener) {
        actionListener = listener;
    }

    /**
     * Dispatches on the component's action string: one opens the website activity, one opens the
     * ad and reports the click, one triggers the action listener; other values are ignored.
     * optString yields an empty string when the key is missing, so equals never sees null.
     */
    @Override
    public void onAction(ComponentData componentData) {
        String action = componentData.getJson().optString(StringDecoder.decode(185));
        if (action.equals(StringDecoder.decode(6620))) {
            if (activity != null) {
                // The website screen opens only when the settings hold a non-empty website URL.
                if (TextUtils.isEmpty(AppContext.getSettings().getWebsiteUrl())) {
                    return;
                }
                TTWebsiteActivity.open(activity, adInfo, slotId);
            }
        } else if (action.equals(StringDecoder.decode(8678))) {
            if (activity != null && adInfo != null) {
                // The ad is opened before the report is sent; the report reads the touch fields
                // from the gesture that led to this action.
                dispatchAction();
                if (activity instanceof WebTouchListener) {
                    ((WebTouchListener) activity).onOpenExternal();
                }
                sendClickInfo(componentData, adInfo);
            }
        } else if (action.equals(StringDecoder.decode(6399))) {
            if (actionListener != null) {
                actionListener.trigger();
            }
        }
    }

    @Override
    public void onTouch(NodeHolder nodeHolder, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Either axis reaching the slop ends the click, e.g. down at x=100 and move to x=108
            // gives 8 >= 8, so isClick becomes false.
            case MotionEvent.ACTION_MOVE:
                // moving past the slop means the gesture is no longer a plain click
                if (Math.abs(motionEvent.getRawX() - this.downX) >= (float) touchSlop
                        || Math.abs(motionEvent.getRawY() - this.downY) >= (float) touchSlop) {
                    isClick = false;
                    return;
                }
                return;
            case MotionEvent.ACTION_UP:
                upX = motionEvent.getRawX();
                upY = motionEvent.getRawY();
                // The same test at the up position catches a jump that produced no move events.
                if (Math.abs(upX - downX) >= (float) touchSlop
                        || Math.abs(upY - downY) >= (float) touchSlop) {
                    isClick = false;
                }
                upTime = System.currentTimeMillis();
                return;
            // The down event starts a new gesture, so it clears the previous non-click flag.
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                isClick = true;
                return;
        }
    }

    public void setContainerView(View view) {
        containerView = view;
    }

    /**
     * Registers this object before loadAd so the loader routes touches and actions here, and
     * signals onRenderStart before the render begins.
     */
    private void renderWithCallback(JSONObject data, JSONObject config) {
        jsBridge.setRenderCallback(this);
        jsBridge.setListener(this);
        callback.onRenderStart();
        jsBridge.loadAd(data, config, new ActionListener() {
            @Override
            public void onRenderFailed(int code, String message) {
                if (callback != null) {
                    callback.onRenderFailed(code, message);
                }
            }

            @Override
            public void onRenderSuccess(NodeHolder viewHolder) {
                if (callback != null) {
                    callback.onRenderSuccess(viewHolder);
                }
            }
        });
    }
}
