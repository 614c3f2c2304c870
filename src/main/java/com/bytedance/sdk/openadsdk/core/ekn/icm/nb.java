package com.bytedance.sdk.openadsdk.core.ekn.icm;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.core.ActionListener;
import com.bytedance.adsdk.ugeno.core.BaseModel;
import com.bytedance.adsdk.ugeno.core.ComponentData;
import com.bytedance.adsdk.ugeno.core.RenderParams;
import com.bytedance.adsdk.ugeno.core.TemplateEngine;
import com.bytedance.adsdk.ugeno.function.action.ActionEvent;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import org.json.JSONObject;

public class nb implements BaseModel, ActionListener {

    private Context nb_3;
    private NodeHolder hkl;
    private TemplateEngine feh;

    public nb(Context context) {
        this.nb_3 = context;
    }

    /**
     * Each call makes a new engine and wires the function and handlers before the input is checked. A
     * non-null listener gets exactly one callback: 133 for missing tpl or data, 139 for a link
     * error, 138 for a missing class or any other throwable, 3000 for a null result, and otherwise
     * the built hkl.
     */
    private void feh(JSONObject tpl, JSONObject data, JSONObject endFrameModels, com.bytedance.sdk.openadsdk.core.template.callback.ActionListener listener) {
        final String error = StringDecoder.decode(91340);
        feh = new TemplateEngine(nb_3);
        nb();
        feh.setActionListener((ActionListener) this);
        feh.setModel((BaseModel) this);

        if (tpl == null || data == null) {
            if (listener != null) {
                listener.onRenderFailed(133, StringDecoder.decode(91341));
            }
            return;
        }

        try {
            hkl = feh.render(tpl, data, endFrameModels);
        } catch (UnsatisfiedLinkError e) {
            if (listener != null) {
                listener.onRenderFailed(139, error);
            }
            return;
        } catch (NoClassDefFoundError e) {
            if (listener != null) {
                listener.onRenderFailed(138, error);
            }
            return;
        } catch (Throwable th) {
            if (listener != null) {
                listener.onRenderFailed(138, StringDecoder.decode(27535));
            }
            return;
        }

        if (hkl == null) {
            if (listener != null) {
                listener.onRenderFailed(3000, StringDecoder.decode(63848));
            }
            return;
        }

        if (listener != null) {
            listener.onRenderSuccess(hkl);
        }
    }


    /**
     * This runs before the build, so the function is already registered when the template is
     * processed.
     */
    private void nb() {
        RenderParams function = new RenderParams();
        function.setContext(nb_3);
        feh.putRenderParams(StringDecoder.decode(32987), function);
    }


    /**
     * On the main looper the work runs inline. Otherwise it goes through ThreadUtils.post, so the listener
     * may be called after this method returns.
     */
    public void nb(JSONObject tpl, JSONObject data, JSONObject endFrameModels, com.bytedance.sdk.openadsdk.core.template.callback.ActionListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            feh(tpl, data, endFrameModels, listener);
        } else {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    feh(tpl, data, endFrameModels, listener);
                }
            });
        }
    }

    @Override
    public void onAction(ComponentData componentData, SuccessCallback action, FailCallback callback) {

    }

    @Override
    public void onEvent(NodeHolder nodeHolder, String s, ActionEvent callback) {

    }

    @Override
    public void onTouch(NodeHolder nodeHolder, MotionEvent motionEvent) {

    }
}
