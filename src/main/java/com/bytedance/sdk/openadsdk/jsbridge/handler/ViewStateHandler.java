/*
 * Handles the same three view actions as SingleViewStateHandler, but one instance serves all of
 * them. register adds this single handler for every key in viewActionNames, and nb picks its
 * branch from the type argument the call arrived with. The branches show the view, report a
 * completion flag computed from CoreHelper.check, or hide the view and detach it. View changes are
 * posted through ThreadUtils.runOnUiThread, so the JSON reply is built without waiting for them.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.component.nb.fq;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.CoreHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;

public class ViewStateHandler extends fq<JSONObject, JSONObject> {


    /**
     * register passes this set to addHandlers, so its contents decide which keys reach this
     * handler, and they must match the three strings nb compares against.
     */
    public static final HashSet<String> viewActionNames = new HashSet<String>(Arrays.asList(
            StringDecoder.decode(8852),
            StringDecoder.decode(8853),
            StringDecoder.decode(8854)
    ));

    private NativeWebView view;
    private PlayableWidget adController;
    private AdModel adModel;

    public ViewStateHandler(NativeWebView view, PlayableWidget pc, AdModel adModel) {
        this.view = view;
        this.adController = pc;
        this.adModel = adModel;
    }

    public static void register(BridgeBuilder2 builder, NativeWebView view, PlayableWidget pc, AdModel adModel) {
        builder.addHandlers(viewActionNames, new ViewStateHandler(view, pc, adModel));
    }

    @Override
    public JSONObject nb(String type, JSONObject json, bme message) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The branch follows the key the call came in under; a key outside the three falls through
        // and gets an empty object.
        if (type.equals(StringDecoder.decode(8852))) {
            if (view != null) {
                jsonObject.put(StringDecoder.decode(412), true);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the runnable reads the field when it runs on the
                        // UI thread, not when it was posted.
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                jsonObject.put(StringDecoder.decode(412), false);
            }
        } else if (type.equals(StringDecoder.decode(8853))) {
            if (adModel != null) {
                // check returning true gives 0 and false gives 1; with a null adModel no flag is
                // written and an empty object is returned.
                boolean videoCompleted = !CoreHelper.check(view, 20, adModel.getExtraInfo(), false);
                jsonObject.put(StringDecoder.decode(8855), videoCompleted ? 1 : 0);
            }
        } else if (type.equals(StringDecoder.decode(8854))) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        // The view is hidden first, so it disappears even when getParent() is null
                        // and nothing can be removed.
                        view.setVisibility(View.GONE);
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }
                }
            });
            // true is returned at once, even when view is null or before the posted removal has
            // run.
            jsonObject.put(StringDecoder.decode(412), true);
        }
        return jsonObject;
    }
}
