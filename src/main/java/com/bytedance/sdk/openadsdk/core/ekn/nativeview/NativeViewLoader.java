/*
 * Inflates a template JSON into a NodeHolder tree with a fresh TemplateEngine, binds extra data to
 * it, and reports the outcome to the per-call listener given to loadAd. loadAd moves the work to
 * the main thread when needed. renderAd then inflates the template, puts a click handler on the
 * root view, registers this object as the engine's action listener and model, adds the session id
 * and one fixed entry to extraJson, and binds it. After that the engine calls onAction and
 * onTouch, which forward to whatever was set through setRenderCallback and setListener.
 */
package com.bytedance.sdk.openadsdk.core.ekn.nativeview;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.BaseModel;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.core.TemplateEngine;
import com.bytedance.adsdk.ugeno.function.action.ActionEvent;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renders a template into a view tree and relays what happens in it: touches go out through its
 * BaseModel listener, template events through its render callback.
 */
public class NativeViewLoader implements BaseModel, ActionListener {

    /**
     * May stay null. It is read on every onAction, so setRenderCallback can replace it between
     * events.
     */
    private RenderEventCallback callback;
    private final Context context;
    /**
     * Target for touch forwarding. It is separate from the listener argument of loadAd, which only
     * hears render success or failure.
     */
    private BaseModel listener;

    /**
     * Overwritten by every renderAd call, even when inflate returns null, so after a failed
     * inflate it holds null.
     */
    private NodeHolder renderedView;

    public NativeViewLoader(Context context) {
        this.context = context;
    }


    /**
     * Rendering always runs on the main thread. Off the main thread it is posted through ThreadUtils.post,
     * so the listener may be called after loadAd returns.
     */
    public void loadAd(JSONObject templateJson, JSONObject extraJson, com.bytedance.sdk.openadsdk.core.template.callback.ActionListener listener) {
        // On the main looper the render runs synchronously, so the listener has been called by the
        // time loadAd returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            renderAd(templateJson, extraJson, listener);
        } else {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    renderAd(templateJson, extraJson, listener);
                }
            });
        }
    }

    /**
     * Failure is reported with code 3000 when inflate returns null or when an Exception escapes
     * inflating, click setup or binding. Success is reported only after the whole try block
     * completes.
     */
    private void renderAd(JSONObject templateJson, JSONObject extraJson, com.bytedance.sdk.openadsdk.core.template.callback.ActionListener listener) {
        try {
            NodeHolder rootView;
            TemplateEngine render = new TemplateEngine(context);
            renderedView = rootView = render.inflate(templateJson);
            if (rootView == null) {
                if (listener != null) {
                    listener.onRenderFailed(3000, StringDecoder.decode(63848));
                }
                return;
            }
            // getView may return null. Then no click handler is installed, but registration and
            // binding still run.
            View view = rootView.getView();
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click on the root view is logged and passed to
                        // CreativeInfoManager.onViewClicked together with the clicked view.
                        Logger.d(StringDecoder.decode(63847));
                        String shortName = StringDecoder.decode(583);
                        StringDecoder.decode(583);
                        CreativeInfoManager.onViewClicked(shortName, v);
                        trackClick(v);
                    }

                    public void trackClick(View view) {

                    }
                });
            }
            // Both handlers are registered before bindData(extraJson) binds the data.
            render.setActionListener((ActionListener) this);
            render.setModel((BaseModel) this);

            // put changes the caller's JSONObject in place, so the added entries remain in it
            // afterwards. A JSONException is ignored, and bindData still runs, also when extraJson
            // is null.
            if (extraJson != null) {
                try {
                    extraJson.put(StringDecoder.decode(6276), AdSessionInfo.getSessionId());
                    extraJson.put(StringDecoder.decode(11311), StringDecoder.decode(10296));
                } catch (JSONException e) {
                }
            }
            render.bindData(extraJson);
        } catch (Exception e) {
            if (listener != null) {
                listener.onRenderFailed(3000, StringDecoder.decode(63849) + e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onRenderSuccess(renderedView);
        }
    }

    /**
     * Only event types 1 and 4 reach the render callback. Any event carrying a getResult() result is
     * passed to resultHandler, whatever its type.
     */
    @Override
    public void onAction(ComponentData data, SuccessCallback resultHandler, FailCallback extra) {
        if (data == null) {
            return;
        }
        if (data.getType() == 1 || data.getType() == 4) {
            if (callback != null) {
                callback.onAction(data);
            }
        }
        if (resultHandler != null && data.getResult() != null) {
            resultHandler.onSuccess(data.getResult());
        }
    }

    public void setListener(BaseModel listener) {
        this.listener = listener;
    }

    @Override
    public void onTouch(NodeHolder view, MotionEvent ev) {
        // Touches are passed on unchanged; with no listener set they are dropped.
        if (listener != null) {
            listener.onTouch(view, ev);
        }
    }

    public void setRenderCallback(RenderEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(NodeHolder view, String eventName, ActionEvent params) {

    }

    public static interface RenderEventCallback {
        void onAction(ComponentData data);
    }
}
