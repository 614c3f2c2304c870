/*
 * Handles three view actions for a NativeWebView, with one instance per action. register builds
 * three handlers that differ only in actionName, and nb picks its branch by that name, never by
 * the type argument. One action shows the view, one reports a completion flag derived from
 * CoreHelper.check, and one hides the view and detaches it from its parent. View changes are
 * posted through ThreadUtils.runOnUiThread, so the reply may return before they take effect.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bjc;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.CoreHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import org.json.JSONObject;

public class SingleViewStateHandler extends bjc<JSONObject, JSONObject> {

    private NativeWebView view;
    private String actionName;
    private PlayableWidget adController;
    private AdModel adModel;

    public SingleViewStateHandler(NativeWebView view, String actionName, PlayableWidget pc, AdModel adModel) {
        this.view = view;
        this.actionName = actionName;
        adController = pc;
        this.adModel = adModel;
    }

    public static void register(BridgeBuilder2 builder, NativeWebView view, PlayableWidget pc, AdModel adModel) {
        builder.addHandler(StringDecoder.decode(8854), new SingleViewStateHandler(view, StringDecoder.decode(8854),pc, adModel));
        builder.addHandler(StringDecoder.decode(8852), new SingleViewStateHandler(view, StringDecoder.decode(8852),pc, adModel));
        builder.addHandler(StringDecoder.decode(8853), new SingleViewStateHandler(view, StringDecoder.decode(8853),pc, adModel));
    }

    @Override
    public JSONObject nb(String type, JSONObject json, bme message) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // Show branch: the reply is true only when a view exists, and the visibility change
        // happens later, inside the posted runnable.
        if (actionName.equals(StringDecoder.decode(8852))) {
            if (view != null) {
                jsonObject.put(StringDecoder.decode(412), true);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads the view field when it runs, not when it was posted,
                        // so the field is checked again here.
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                jsonObject.put(StringDecoder.decode(412), false);
            }
        } else if (actionName.equals(StringDecoder.decode(8853))) {
            if (adModel != null) {
                // The flag is the inverse of check: 1 when check returns false, 0 when it returns
                // true. With a null adModel nothing is added and the reply is empty.
                boolean videoCompleted = !CoreHelper.check(view, 20, adModel.getExtraInfo(), false);
                jsonObject.put(StringDecoder.decode(8855), videoCompleted ? 1 : 0);
            }
        } else if (actionName.equals(StringDecoder.decode(8854))) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        // The view is hidden before it is removed, so it leaves the screen even
                        // when it has no parent to be removed from.
                        view.setVisibility(View.GONE);
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }
                }
            });
            // Reported true straight away: before the posted removal runs, and also when view is
            // null.
            jsonObject.put(StringDecoder.decode(412), true);
        }
        // An actionName matching none of the three branches yields an empty object.
        return jsonObject;
    }
}
