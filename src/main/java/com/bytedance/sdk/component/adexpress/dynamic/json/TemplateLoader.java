/*
 * Builds a LayoutNode from the JSON carried by an ActionCallback and hands it to the
 * RenderListener stored by setListener. load either runs loadTemplate on the calling thread, or
 * queues a NamedRunnable that reaches the same method through the static runLoad. loadTemplate
 * calls the listener with no null check, so setListener has to run before load.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.listener.RenderListener;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.safedk.android.internal.partials.PangleVideoBridge;

import org.json.JSONObject;

public class TemplateLoader implements ErrorListener {
    private RenderListener callback;

    private void loadTemplate(ActionCallback actionCallback) {
        // Any exception here, including a missing extra object, passes a null render to the
        // listener.
        try {
            final JSONObject data = actionCallback.getData();
            // The root and video templates arrive as JSON strings and are parsed here, while the
            // extra and size data are nested objects inside the callback data.
            JSONObject rootJson = PangleVideoBridge.jsonObjectInit(data.optString(StringDecoder.d(13684)));
            JSONObject extraJson = data.optJSONObject(StringDecoder.d(8678));
            JSONObject sizeJson = data.optJSONObject(StringDecoder.d(63804));
            JSONObject videoJson = PangleVideoBridge.jsonObjectInit(data.optString(StringDecoder.d(63805)));
            TemplateParser parser = new TemplateParser(rootJson, extraJson, sizeJson, videoJson);
            LayoutNode render = parser.renderTemplate(actionCallback.getDensity(), actionCallback.getMode(), extraJson.optDouble(StringDecoder.d(63806)), extraJson.optString(StringDecoder.d(63807)), actionCallback);
            // A failure while setting the type or labels skips only those two steps, and the node
            // is still delivered. If renderTemplate returned null, the call on render throws here,
            // the throw is swallowed, and the listener receives null.
            try {
                JSONObject jsonObject = PangleVideoBridge.jsonObjectInit(extraJson.optString(StringDecoder.d(35320)));
                String css = jsonObject.optString(StringDecoder.d(7293));
                render.setType(css);
                render.parseLabels(jsonObject.optJSONArray(StringDecoder.d(63808)));
            } catch (Throwable ignore) {
            }
            callback.onRendered(render);
        } catch (Exception e) {
            callback.onRendered(null);
        }
    }

    /**
     * Static entry that the queued task uses to call the private loader on the captured instance.
     */
    public static void  runLoad(TemplateLoader obj, ActionCallback actionCallback) {
        obj.loadTemplate(actionCallback);
    }
    @Override
    public void setListener(RenderListener callback) {
        this.callback = callback;
    }

    @Override
    public void load(final ActionCallback actionCallback) {
        // Load type 1 runs synchronously on the caller's thread. Every other type is queued on
        // the SDK's shared pool with the value 5.
        if (actionCallback.getLoadType() == 1) {
            loadTemplate(actionCallback);
            return;
        }
        final TemplateLoader obj = this;
        NamedRunnable task = new NamedRunnable(StringDecoder.d(63809)) {
            @Override
            public void run() {
                runLoad(obj,actionCallback);
            }

        };
        ThreadUtils.execute(task, 5);
    }
}
