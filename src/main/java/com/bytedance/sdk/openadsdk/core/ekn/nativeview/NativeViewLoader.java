package com.bytedance.sdk.openadsdk.core.ekn.nativeview;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.function.on;
import com.bytedance.adsdk.ugeno.core.bz;
import com.bytedance.adsdk.ugeno.core.ekn;
import com.bytedance.adsdk.ugeno.core.gl;
import com.bytedance.adsdk.ugeno.core.uf;
import com.bytedance.adsdk.ugeno.feh.hkl;
import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.core.ekn.uym.bjc;
import com.bytedance.sdk.openadsdk.utils.pwv;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renders a template into a view tree and relays what happens in it: touches go out through gl,
 * template events through uf.
 */
public class NativeViewLoader implements gl, uf {

    private RenderEventCallback callback;
    private final Context context;
    private gl listener;

    private hkl<View> renderedView;

    public NativeViewLoader(Context context) {
        this.context = context;
    }


    /**
     * Rendering always runs on the main thread. Off the main thread it is posted through pwv.nb,
     * so the listener may be called after loadAd returns.
     */
    public void loadAd(JSONObject templateJson, JSONObject extraJson, bjc listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            renderAd(templateJson, extraJson, listener);
        } else {
            pwv.nb(new Runnable() {
                @Override
                public void run() {
                    renderAd(templateJson, extraJson, listener);
                }
            });
        }
    }

    /**
     * Reports to the listener once. Code 3000 goes out when the template yields no root or any
     * step throws; otherwise the rendered root goes out after the extra data is bound.
     */
    private void renderAd(JSONObject templateJson, JSONObject extraJson, bjc listener) {
        try {
            hkl<View> rootView;
            ekn render = new ekn(context);
            // The field is assigned before the null check, so renderedView is null after a render
            // that produced no root.
            renderedView = rootView = render.nb(templateJson);
            if (rootView == null) {
                if (listener != null) {
                    listener.nb(3000, StringDecoder.decode(63848));
                }
                return;
            }
            View view = rootView.mr();
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            // Both handlers are registered before feh(extraJson) binds the data.
            render.nb((uf) this);
            render.nb((gl) this);

            if (extraJson != null) {
                // A JSONException is ignored, and rendering goes on with whichever keys were
                // already added.
                try {
                    extraJson.put(StringDecoder.decode(6276), bz_2.feh());
                    extraJson.put(StringDecoder.decode(11311), StringDecoder.decode(10296));
                } catch (JSONException e) {
                }
            }
            render.feh(extraJson);
        } catch (Exception e) {
            if (listener != null) {
                listener.nb(3000, StringDecoder.decode(63849) + e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.nb(renderedView);
        }
    }

    /**
     * Only event types 1 and 4 reach the render callback. Any event carrying a bjc() result is
     * passed to resultHandler, whatever its type.
     */
    @Override
    public void nb(bz data, uf.feh resultHandler, uf.nb extra) {
        if (data == null) {
            return;
        }
        if (data.feh() == 1 || data.feh() == 4) {
            if (callback != null) {
                callback.onEvent(data);
            }
        }
        if (resultHandler != null && data.bjc() != null) {
            resultHandler.nb(data.bjc());
        }
    }

    public void setListener(gl listener) {
        this.listener = listener;
    }

    /**
     * Touch events are dropped when no listener has been set.
     */
    @Override
    public void nb(hkl view, MotionEvent ev) {
        if (listener != null) {
            listener.nb(view, ev);
        }
    }

    public void setRenderCallback(RenderEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void nb(hkl view, String eventName, on.nb params) {

    }

    public static interface RenderEventCallback {
        void onEvent(bz data);
    }
}
