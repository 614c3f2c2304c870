/*
 * On a click, sends a message into the media view's WebView. The d and F fields are packed into a
 * JSON object, which is Base64-encoded, wrapped into a script call string and loaded into H.
 */
package com.belrenor.webbridge2;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.SigL360;
import com.belrenor.expressad.video.bt.module.AnythinkBTNativeEC;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeClickHandler implements View.OnClickListener {
    public final AnythinkBTNativeEC mATNativeMediaView;

    public NativeClickHandler(AnythinkBTNativeEC aTNativeMediaView) {
        this.mATNativeMediaView = aTNativeMediaView;
    }

    @Override
    public final void onClick(View paramView) {
        // Nothing happens when H is null, so clicks before a WebView is set are ignored.
        if (this.mATNativeMediaView.H != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(SigL360.d(745), this.mATNativeMediaView.d);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(SigL360.d(6429), this.mATNativeMediaView.F);
                jSONObject.put(SigL360.d(184), jSONObject2);
                jSONObject.toString();
            } catch (JSONException e) {
                e.getMessage();
            }
            WebView w = this.mATNativeMediaView.H;
            // NO_WRAP keeps the Base64 text on one line, so it fits inside a single script string.
            String encode = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
            String method;
            // An empty encoding gives a call with no payload argument. Otherwise the escaped
            // payload and an extra argument are inserted.
            if (TextUtils.isEmpty(encode)) {
                String variable = SigL360.d(6416);
                String format = SigL360.d(6441);
                method = SigL360.d(6418);
                method = StringHelper.convert(variable, format, method);
            } else {
                String replace = UrlUtils.escapeJs(encode);
                String variable = SigL360.d(6416);
                String format = SigL360.d(6441);
                method = SigL360.d(6419);
                String argument = SigL360.d(6401);
                method = ExtendedStringHelper.convert(variable, format, method, replace, argument);
            }
            // A WebView that is not a BaseWebView has no destroyed check here and always gets the
            // call. A destroyed BaseWebView gets none.
            if (w != null && (!(w instanceof BaseWebView) || !((BaseWebView) w).isDestroyed())) {
                try {
                    // Failures from loadUrl, including errors, are printed and do not escape
                    // onClick.
                    w.loadUrl(method);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
