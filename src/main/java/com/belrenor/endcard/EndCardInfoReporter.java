package com.belrenor.endcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.config.ConfigManager;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.expressad.video.module.AnythinkH5EndCardView;
import com.belrenor.registry.AdRegistryHolder;
import com.belrenor.web2.ScriptInjector2;

import org.json.JSONObject;

/**
 * A {@link Runnable} that passes the end card view's position to its web
 * content and starts the end card show timer in {@link AnythinkH5EndCardView}.
 */
public final class EndCardInfoReporter implements Runnable {

    public final AnythinkH5EndCardView endCardView;

    public EndCardInfoReporter(AnythinkH5EndCardView view) {
        endCardView = view;
    }

    @Override
    public final void run() {
        String b64InfoPayload;
        try {
            // getLocationOnScreen fills a two-element array in pixels, with x at index 0 and y at
            // index 1.
            int[] wLocation = new int[2];
            endCardView.o.getLocationOnScreen(wLocation);
            JSONObject prop = new JSONObject();
            Context context = SdkCore.getInstance().appContext;
            // Without an application context no keys are added, so the payload is the text of an
            // empty JSON object, "{}".
            if (context != null) {
                // 将原生View的坐标通知给WebView中的JS
                prop.put(StringDecoder.decode(23293), CommonUtils.pxToDp(context, wLocation[0]));
                prop.put(StringDecoder.decode(23294), CommonUtils.pxToDp(context, wLocation[1]));
                prop.put(StringDecoder.decode(24286), CommonUtils.getDensity(context));
            }
            b64InfoPayload = prop.toString();
        } catch (Throwable ex) {
            ex.getMessage();
            b64InfoPayload = "";
        }

        try {
            // NO_WRAP leaves line breaks out of the Base64 output.
            String encoded = Base64.encodeToString(b64InfoPayload.toString().getBytes(), Base64.NO_WRAP);
            ScriptInjector2.loadScript(endCardView.o, StringDecoder.decode(23291), encoded);
            endCardView.e_3.dispatch(109, "");
            AnythinkH5EndCardView.a(endCardView);
            endCardView.startCounterEndCardShowTimer();

            if (!TextUtils.isEmpty(endCardView.I)) {
                ScriptInjector2.loadScript(endCardView.o, StringDecoder.decode(23295), Base64.encodeToString(endCardView.I.getBytes(), Base64.NO_WRAP));
            }

            try {
                AdRegistryHolder.registry.getClass();
                ConfigManager.getInstance().getClass();
                ConfigManager.defaultSettings();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
