/*
 * Loads a URL built from a key into a WebView, optionally carrying a Base64 JSON payload.
 * loadEncodedScript builds a one-field JSON object, encodes it on a single line and passes it to
 * loadScript. If anything throws, it passes an empty payload, which selects the payload-free
 * template.
 */
package com.belrenor.web2;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.constants.ConfigKeys;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;

import org.json.JSONObject;

public abstract class ScriptInjector2 {

  public static void loadEncodedScript(WebView webView) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(StringDecoder.decode(13584), StringDecoder.decode(18385));
      // NO_WRAP keeps the Base64 text on one line. getBytes uses the platform's default charset.
      String base64Str = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
      loadScript(webView, ConfigKeys.defaultKey, base64Str);
    } catch (Exception e) {
      loadScript(webView, ConfigKeys.defaultKey, "");
    } catch (Throwable th) {
      loadScript(webView, ConfigKeys.defaultKey, "");
    }
  }

  public static void loadScript(WebView webView, String key, String str_encodedJsonScript) {
    String str_url;
    // An empty payload uses the three-part template. Otherwise the payload is escaped by escapeJs
    // and placed between fixed pieces in a five-part template.
    if (TextUtils.isEmpty(str_encodedJsonScript)) {
      str_url = StringHelper.convert(StringDecoder.decode(6416), key, StringDecoder.decode(6418));
    } else {
      str_encodedJsonScript = UrlUtils.escapeJs(str_encodedJsonScript);
      str_url = ExtendedStringHelper.convert(StringDecoder.decode(6416), key, StringDecoder.decode(6419),
          str_encodedJsonScript, StringDecoder.decode(6401));
    }

    // The URL is built before these checks. A null or destroyed BaseWebView loads nothing, and
    // loadUrl failures are only printed.
    if (webView == null) {
      return;
    }
    if (webView instanceof BaseWebView && ((BaseWebView) webView).isDestroyed()) {
      return;
    }
    try {
      webView.loadUrl(str_url);
    } catch (Exception ex) {
      ex.printStackTrace();
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }
}
