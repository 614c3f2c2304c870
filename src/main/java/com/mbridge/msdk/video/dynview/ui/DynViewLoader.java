/*
 * Builds an ad view for a set of campaigns, then wires it up and reports the outcome through a
 * callback. If template directories are given it tries DynamicViewCreator first, and otherwise, or
 * when that returns null, it inflates a layout resource looked up by name. Both constructors lead
 * into loadDynView, and the list-based one first turns the campaigns into params with the template
 * factory. A static flag records which path built the latest view and is shared by every loader;
 * it is read by isDynamicViewCreated and copied into extras before the view goes through
 * EnergizeManager and then DynViewEnergizer.
 */
package com.mbridge.msdk.video.dynview.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.dycreator.wrapper.DyAdType;
import com.mbridge.msdk.dycreator.wrapper.DyOption;
import com.mbridge.msdk.dycreator.wrapper.DynamicViewCreator;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.video.dynview.DynViewParams;
import com.mbridge.msdk.video.dynview.DynViewResult;
import com.mbridge.msdk.video.dynview.energize.DynViewEnergizer;
import com.mbridge.msdk.video.dynview.energize.EnergizeManager;
import com.mbridge.msdk.video.dynview.listener.LoadCallback;
import com.mbridge.msdk.video.dynview.listener.DynViewCallback;
import com.mbridge.msdk.video.dynview.wrapper.DynViewTemplateFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 创建/加载动态视图
 */
public class DynViewLoader {

    /**
     * Process-wide and overwritten by every load; nothing captures it per load, so each reader
     * sees whatever the latest load set.
     */
    private static boolean dynamicViewCreated;

    /**
     * Loading starts inside the constructor, so the caller gets the view or the error only through
     * the callback, never from the new object.
     */
    public DynViewLoader(Context context, List<CampaignEx> campaigns,
                         DynViewCallback callback, Map<String, Object> extras) {
        DynViewTemplateFactory dynViewTemplateFactory = new DynViewTemplateFactory();
        DynViewParams dynViewParams = dynViewTemplateFactory.createTemplateFromList(context, campaigns);
        loadDynView(dynViewParams, callback, extras);
    }

    /**
     * Takes params that are already built and skips the template factory.
     */
    public DynViewLoader(com.mbridge.msdk.video.dynview.DynViewParams dynViewParams,
                         DynViewCallback callback, Map<String, Object> extras) {
        loadDynView(dynViewParams, callback, extras);
    }

    /**
     * 加载动态视图
     *
     * @param dynViewParams 模板请求参数
     * @param callback      回调
     */
    private void loadDynView(com.mbridge.msdk.video.dynview.DynViewParams dynViewParams,
                             final DynViewCallback callback, Map<String, Object> extras) {
        // With no callback nothing could be reported, so the load is skipped entirely and no view
        // is built.
        if (callback == null) {
            return;
        }
        // The checks run in this order (params, then context, then layout name), and each failure
        // reports its own error and stops.
        if (dynViewParams == null) {
            callback.onError(com.mbridge.msdk.video.dynview.error.DynViewError.PARAMS_NULL);
            return;
        }
        if (dynViewParams.getContext() == null) {
            callback.onError(com.mbridge.msdk.video.dynview.error.DynViewError.CONTEXT_NULL);
            return;
        }
        // The layout name is required even on the template path, because it is the fallback
        // whenever dynamic creation returns null.
        if (TextUtils.isEmpty(dynViewParams.getLayoutName())) {
            callback.onError(com.mbridge.msdk.video.dynview.error.DynViewError.EMPTY_LAYOUT_NAME);
            return;
        }

        try {
            List<String> fileDirs = dynViewParams.getFileDirs();
            View view;
            // Any non-null list, including an empty one, selects the dynamic-creation path; only
            // null goes straight to inflation.
            if (fileDirs != null) {
                CampaignEx campaignEx = null;
                // Only the first campaign is handed to the creator, and it stays null when the
                // list is missing or empty.
                if (dynViewParams.getCampaigns() != null && dynViewParams.getCampaigns().size() > 0) {
                    campaignEx = dynViewParams.getCampaigns().get(0);
                }
                // The ad type is fixed to REWARD whatever the params hold.
                DyOption dyOption = new DyOption.Builder()
                        .campaignEx(campaignEx)
                        .fileDirs(dynViewParams.getFileDirs())
                        .dyAdType(DyAdType.REWARD)
                        .orientation(dynViewParams.getOrientation())
                        .templateType(dynViewParams.getTemplateType())
                        .build();
                view = DynamicViewCreator.getInstance().createDynamicView(dyOption);
                // A null view from the creator is not an error here; it falls back to inflating
                // the named layout resource.
                if (view != null) {
                    dynamicViewCreated = true;
                } else {
                    dynamicViewCreated = false;
                    int layoutId = ResourceUtils.getResId(dynViewParams.getContext(),
                            dynViewParams.getLayoutName(), StringDecoder.decode(1345));
                    // Inflating with a null root attaches the view to no parent and gives it no
                    // layout params from a parent.
                    view = LayoutInflater.from(dynViewParams.getContext()).inflate(layoutId, null);
                }
            } else {
                dynamicViewCreated = false;
                int layoutId = ResourceUtils.getResId(dynViewParams.getContext(),
                        dynViewParams.getLayoutName(), StringDecoder.decode(1345));
                view = LayoutInflater.from(dynViewParams.getContext()).inflate(layoutId, null);
            }
            // When the caller passes a map it is modified in place; a new map is made only so the
            // flag can still be recorded.
            if (extras == null) {
                extras = new HashMap<>();
            }
            // 记录是否使用了动态创建的视图
            extras.put(StringDecoder.decode(15756), dynamicViewCreated);

            // EnergizeManager runs first with no callback, and only then does DynViewEnergizer run
            // and decide success or failure.
            EnergizeManager.getInstance().energize(view, dynViewParams, extras);
            DynViewEnergizer.getInstance().energize(view, dynViewParams, extras, new LoadCallback() {
                @Override
                public void onLoaded(View view, List<View> clickableViews) {
                    DynViewResult result = new DynViewResult();
                    result.setView(view);
                    result.setClickableViews(clickableViews);
                    // Reads the static flag when the callback fires, not the value this load set,
                    // so a load that finishes in between changes what is reported.
                    result.setDynamicViewCreated(isDynamicViewCreated());
                    callback.onSuccess(result);
                }

                @Override
                public void onLoadFailed(com.mbridge.msdk.video.dynview.error.DynViewError error) {
                    callback.onError(error);
                }
            });
        } catch (Exception e) {
            // Any exception thrown synchronously while building or energizing the view is logged
            // and reported as LOAD_FAILED, so the callback still receives exactly one answer for
            // it.
            String errStr = e.getMessage();
            LogUtil2.logError(StringDecoder.decode(70805), errStr);
            callback.onError(com.mbridge.msdk.video.dynview.error.DynViewError.LOAD_FAILED);
        }
    }

    /**
     * Returns the path used by the latest load anywhere in the process, or false if no load has
     * run yet.
     */
    public static boolean isDynamicViewCreated() {
        return dynamicViewCreated;
    }

}
