package com.bytedance.sdk.openadsdk.core.ekn.icm;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.function.on;
import com.bytedance.adsdk.ugeno.core.bz;
import com.bytedance.adsdk.ugeno.core.ekn;
import com.bytedance.adsdk.ugeno.core.gl;
import com.bytedance.adsdk.ugeno.core.mr;
import com.bytedance.adsdk.ugeno.core.uf;
import com.bytedance.adsdk.ugeno.feh.hkl;
import com.bytedance.sdk.openadsdk.core.ekn.uym.bjc;
import com.bytedance.sdk.openadsdk.utils.pwv;

import org.json.JSONObject;

public class nb implements gl, uf {

    private Context nb_3;
    private hkl hkl;
    private ekn feh;

    public nb(Context context) {
        this.nb_3 = context;
    }

    /**
     * Each call makes a new ekn and wires the function and handlers before the input is checked. A
     * non-null listener gets exactly one callback: 133 for missing tpl or data, 139 for a link
     * error, 138 for a missing class or any other throwable, 3000 for a null result, and otherwise
     * the built hkl.
     */
    private void feh(JSONObject tpl, JSONObject data, JSONObject endFrameModels, bjc listener) {
        final String error = StringDecoder.decode(91340);
        feh = new ekn(nb_3);
        nb();
        feh.nb((uf) this);
        feh.nb((gl) this);

        if (tpl == null || data == null) {
            if (listener != null) {
                listener.nb(133, StringDecoder.decode(91341));
            }
            return;
        }

        try {
            hkl = feh.nb(tpl, data, endFrameModels);
        } catch (UnsatisfiedLinkError e) {
            if (listener != null) {
                listener.nb(139, error);
            }
            return;
        } catch (NoClassDefFoundError e) {
            if (listener != null) {
                listener.nb(138, error);
            }
            return;
        } catch (Throwable th) {
            if (listener != null) {
                listener.nb(138, StringDecoder.decode(27535));
            }
            return;
        }

        if (hkl == null) {
            if (listener != null) {
                listener.nb(3000, StringDecoder.decode(63848));
            }
            return;
        }

        if (listener != null) {
            listener.nb(hkl);
        }
    }


    /**
     * This runs before the build, so the function is already registered when the template is
     * processed.
     */
    private void nb() {
        mr function = new mr();
        function.nb(nb_3);
        feh.nb(StringDecoder.decode(32987), function);
    }


    /**
     * On the main looper the work runs inline. Otherwise it goes through pwv.nb, so the listener
     * may be called after this method returns.
     */
    public void nb(JSONObject tpl, JSONObject data, JSONObject endFrameModels, bjc listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            feh(tpl, data, endFrameModels, listener);
        } else {
            pwv.nb(new Runnable() {
                @Override
                public void run() {
                    feh(tpl, data, endFrameModels, listener);
                }
            });
        }
    }

    @Override
    public void nb(bz componentData, uf.feh action, uf.nb callback) {

    }

    @Override
    public void nb(hkl nodeHolder, String s, on.nb callback) {

    }

    @Override
    public void nb(hkl nodeHolder, MotionEvent motionEvent) {

    }
}
