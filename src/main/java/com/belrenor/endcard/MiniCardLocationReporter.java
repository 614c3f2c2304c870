/*
 * Reads the mini card web view's on-screen position and converts both coordinates from pixels to
 * dp. It then hands them to the page as Base64 of a JSON string by loading a built URL into that
 * web view. Every failure is caught and printed, so the runnable does not throw.
 */
package com.belrenor.endcard;

import android.text.TextUtils;
import android.util.Base64;

import com.SigL360;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.expressad.video.module.AnythinkClickMiniCardView;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

public final class MiniCardLocationReporter implements Runnable {
    public final AnythinkClickMiniCardView view;

    public MiniCardLocationReporter(AnythinkClickMiniCardView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        int[] vLoc = {0, 0};

        try {
            // If the position lookup fails, including when webView is null, this stays empty.
            // Base64 of no bytes is empty, so the fallback URL below is chosen.
            String clickInfoStr = "";

            try {
                view.webView.getLocationOnScreen(vLoc);
                JSONObject json = new JSONObject();
                json.put(SigL360.d(23293), CommonUtils.pxToDp(SdkCore.getInstance().appContext, vLoc[0]));
                json.put(SigL360.d(23294), CommonUtils.pxToDp(SdkCore.getInstance().appContext, vLoc[1]));
                clickInfoStr = json.toString();
            } catch (Throwable e) {
                e.getMessage();
            }

            String replacedStr = SigL360.d(24313);
            // NO_WRAP keeps the encoded text on one line, with no line breaks inside the built
            // URL.
            String text = Base64.encodeToString(clickInfoStr.toString().getBytes(), Base64.NO_WRAP);
            String url = "";
            if (TextUtils.isEmpty(text)) {
                url = SigL360.d(24314);
            } else {
                text = UrlUtils.escapeJs(text);
                url = replacedStr + text + SigL360.d(6401);
            }
            // The null and destroyed check is made only here. A null view that failed the lookup
            // above therefore ends with nothing loaded.
            if (null != view.webView && !view.webView.isDestroyed()) {
                try {
                    view.webView.loadUrl(url);
                } catch (Exception e1) {
                    e1.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
