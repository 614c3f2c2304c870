/*
 * Drives a pager-based video component in an express ad and opens ad actions for the page on
 * screen. bindPlayer must run first: it finds the pager and two companion views, reads the item
 * list from configJson, and registers a listener. On each page change that listener records index,
 * viewability, play and mute state, restyles the companion views and reports the index.
 * handleRender uses the recorded itemIndex to fill the action's url, extra and extra-parameter
 * templates from that item, then openAd validates and executes the action. incrementIndex and
 * decrementIndex move the pager relative to the last reported position.
 */
package com.bytedance.sdk.openadsdk.core.express.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.SigL360;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.util.ValueResolver;
import com.bytedance.sdk.component.utils.ActivityUtils2;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.utils.UrlUtils;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.AdActionExecutor;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressVideoController {

    private final Context context;
    private final AdModel adInfo;
    private final String adTag;
    private final JSONObject configJson;
    private boolean playing;
    /**
     * Item position reported by the pager, used to pick the itemList entry. It stays -1 until the
     * first page change, and while it is -1 handleRender returns false.
     */
    private int itemIndex = -1;
    private boolean muted;
    private boolean viewable;
    /**
     * Pager position from the last page change. While it is -1, incrementIndex and decrementIndex
     * do nothing.
     */
    private int currentIndex = -1;
    private NodeHolder playerView;
    private com.bytedance.sdk.openadsdk.core.widget.AdWidget adWidget;
    private final String logTag = SigL360.d(88421);
    private JSONArray itemList;
    private NodeHolder firstView;
    private NodeHolder secondView;
    /**
     * Resolved extra-parameter object from the latest handleRender. It is reset to null at the
     * start of each call and exposed by getExtraData.
     */
    private JSONObject extraData;

    public ExpressVideoController(Context context, AdModel adInfo, String adTag, JSONObject configJson) {
        this.context = context;
        this.adInfo = adInfo;
        this.adTag = adTag;
        this.configJson = configJson;
    }

    /**
     * Prefers the activity hosting the view. Falls back to the constructor context when there is
     * no view or no activity is found for it.
     */
    private Context resolveContext(View view) {
        Context ctx = view != null ? ActivityUtils2.getActivity(view) : null;
        return ctx == null ? context : ctx;
    }

    private void reportEvent(int index) {
        JSONObject report = new JSONObject();
        try {
            report.put(SigL360.d(10663), index);
        } catch (Throwable ignore) {
        }
        EventReporter.reportJson(adInfo, adTag, SigL360.d(88422), report);
    }

    /**
     * Keeps the text colour's red, green and blue channels and replaces only its alpha, which
     * ranges from 0 to 255.
     */
    private void setTextAlpha(TextView textView, int alpha) {
        int color = textView.getCurrentTextColor();
        textView.setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    private void openAd(JSONObject adData, View view) {
        int intType = adData.optInt(SigL360.d(13820));
        String primaryUrl = adData.optString(SigL360.d(97));
        String secondaryUrl = adData.optString(SigL360.d(177));

        if (!isValidAction(intType, primaryUrl, secondaryUrl)) {
            return;
        }

        Context ctx = resolveContext(view);
        // Computed from the constructor context, not from ctx, so it is false whenever that
        // context is not an Activity, even if ctx was resolved to one from the view.
        boolean isActivityContext = context instanceof Activity;
        int adTagNum = AdUtils.getTagType(adTag);
        AdActionExecutor.execute(ctx, isActivityContext, adData, adInfo, adTag, adTagNum, null, adWidget);
    }

    /**
     * Types 1 and 3 need a valid primary url. Type 2 needs a valid secondary url when either url
     * is non-empty, and fails when both are empty. Other types pass.
     */
    private boolean isValidAction(int intType, String primaryUrl, String secondaryUrl) {
        switch (intType) {
            case 1:
            case 3:
                return UrlUtils.isValidUrl(primaryUrl);
            case 2:
                return !TextUtils.isEmpty(primaryUrl) || !TextUtils.isEmpty(secondaryUrl)
                        ? UrlUtils.isValidUrl(secondaryUrl)
                        : false;
            default:
                return true;
        }
    }

    /**
     * Replaces each value of the nested object under SigL360.d(67878) with ValueResolver.resolve
     * of that value against the current item, then stores the object back. A value that fails to
     * cast or resolve keeps its old value, and the loop moves on.
     */
    private void fillExtraParams(JSONObject adData, JSONObject itemObj) {
        if (adData == null || itemObj == null) return;

        String keyExtra = SigL360.d(67878);
        extraData = adData.optJSONObject(keyExtra);
        if (extraData == null) return;

        Iterator<String> keys = extraData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                String val = (String) extraData.opt(key);
                String resolved = ValueResolver.resolve(val, itemObj);
                extraData.putOpt(key, resolved);
            } catch (Throwable ignore) {
            }
        }

        try {
            adData.putOpt(keyExtra, extraData);
        } catch (Throwable ignore) {
        }
    }

    public void refreshViews() {
        updateViewAlpha(viewable, playing, muted);
    }

    private void updateViewAlpha(boolean isViewable, boolean isPlaying, boolean isMuted) {
        if (firstView == null || secondView == null) return;

        View firstRaw = firstView.getView();
        View secondRaw = secondView.getView();
        // With exactly one item, both companion views are hidden whatever the play or mute state.
        if (itemList != null && itemList.length() == 1) {
            firstRaw.setVisibility(View.GONE);
            secondRaw.setVisibility(View.GONE);
            return;
        }

        // When the viewable flag is true, the views keep whatever alpha they already had.
        if (isViewable) {
            return;
        }

        // 0xFF * 100 / 100 evaluates to 255, full opacity, while 90 is about 35% of 255. Playing
        // dims the first view. Muted but not playing dims the second. Otherwise both views are
        // opaque.
        if (isPlaying) {
            if (firstRaw instanceof TextView) {
                setTextAlpha((TextView) firstRaw, 90);
            }
            if (secondRaw instanceof TextView) {
                setTextAlpha((TextView) secondRaw, 0xFF * 100 / 100);
            }
        } else if (isMuted) {
            if (firstRaw instanceof TextView) {
                setTextAlpha((TextView) firstRaw, 0xFF * 100 / 100);
            }
            if (secondRaw instanceof TextView) {
                setTextAlpha((TextView) secondRaw, 90);
            }
        } else {
            if (firstRaw instanceof TextView) {
                setTextAlpha((TextView) firstRaw, 0xFF * 100 / 100);
            }
            if (secondRaw instanceof TextView) {
                setTextAlpha((TextView) secondRaw, 0xFF * 100 / 100);
            }
        }
    }

    public void bindPlayer(NodeHolder hostView) {
        playerView = hostView.findById(SigL360.d(88423));
        if (!(playerView instanceof com.bytedance.adsdk.ugeno.PagerComponent)) return;

        itemList = configJson.optJSONArray(SigL360.d(42391));
        firstView = hostView.findById(SigL360.d(88424));
        secondView = hostView.findById(SigL360.d(88425));

        ((com.bytedance.adsdk.ugeno.PagerComponent) playerView).setOnPageChangeListener(new com.bytedance.adsdk.ugeno.listener.PageChangeListener() {
            @Override
            public void onPageChanged(boolean v, int i, int p, boolean pl, boolean isMute) {
                // State is stored before updateViewAlpha so that a later refreshViews call replays
                // the same values.
                itemIndex = i;
                currentIndex = p;
                viewable = v;
                playing = pl;
                muted = isMute;
                updateViewAlpha(viewable, playing, muted);
                reportEvent(itemIndex);
            }

            @Override
            public void onPageScrolled(boolean v, int i, float s, int p) {
            }

            @Override
            public void onPageSelected(boolean v, int i) {
            }
        });
    }

    public void setAdWidget(com.bytedance.sdk.openadsdk.core.widget.AdWidget widget) {
        this.adWidget = widget;
    }

    public boolean handleRender(ComponentData data) {
        String keyUrl = SigL360.d(97);
        String keyExtra = SigL360.d(177);
        extraData = null;

        boolean handled = false;
        // No page change has arrived yet, so there is no item to resolve templates against.
        if (itemIndex == -1) return false;

        try {
            JSONObject adData = data.getJson();
            if (adData == null) return false;

            JSONObject actionData = adData.optJSONObject(SigL360.d(88426));
            if (actionData == null) return false;

            boolean enabled = actionData.optBoolean(SigL360.d(88427));
            int intType = actionData.optInt(SigL360.d(13820));
            // optInt returns 0 for a missing type, so such an action passes this check.
            // isValidAction then also accepts it, because 0 is not one of the listed types.
            if (!enabled || intType == -1) return false;

            if(itemList != null) {
                // Both template strings are resolved against the item at itemIndex and written
                // back into actionData, so the executed action carries that item's values.
                String resolvedUrl = ValueResolver.resolve(actionData.optString(keyUrl), itemList.optJSONObject(itemIndex));
                String resolvedExtra = ValueResolver.resolve(actionData.optString(keyExtra), itemList.optJSONObject(itemIndex));
                actionData.put(keyUrl, resolvedUrl);
                actionData.put(keyExtra, resolvedExtra);
                fillExtraParams(actionData, itemList.optJSONObject(itemIndex));
            }
            openAd(actionData, data.getNode().getView());
            handled = true;
        } catch (Throwable e) {
            LogUtils2.log(logTag, e.getMessage());
        }

        return handled;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    /**
     * currentIndex is not changed here; it updates only when onPageChanged fires. Until that
     * callback runs, repeated calls all target the same page.
     */
    public void decrementIndex() {
        if(playerView instanceof com.bytedance.adsdk.ugeno.PagerComponent && currentIndex != -1) {
            ((com.bytedance.adsdk.ugeno.PagerComponent) playerView).setCurrentItem(currentIndex - 1);
        }
    }

    public void incrementIndex() {
        if(playerView instanceof com.bytedance.adsdk.ugeno.PagerComponent && currentIndex != -1) {
            ((com.bytedance.adsdk.ugeno.PagerComponent) playerView).setCurrentItem(currentIndex + 1);
        }
    }
}
