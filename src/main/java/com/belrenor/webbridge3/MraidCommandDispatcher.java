/*
 * Routes five page commands (unload, open, close, custom close and expand) to a MraidCommands
 * listener. Each method builds a call string from a fixed prefix, the URL-encoded command name and
 * a suffix, and loads it into the web view when one is set. It then parses its JSON argument where
 * it has one and forwards the values to the listener. Encoding, page-load, parsing and listener
 * failures are each caught separately, so one step failing does not stop the next.
 */
package com.belrenor.webbridge3;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.audiovolume.MraidCommands;
import com.belrenor.sdk.basead.mraid.MraidBaseWebView;
import com.belrenor.text.StringHelper;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * @Description:    该类对js方法做拦截解析
 */
public final class MraidCommandDispatcher {
  
  public MraidBaseWebView webView;
  public MraidCommands listener;
  
  public MraidCommandDispatcher() {
  }
  
  public final void unload() {

    String command = StringDecoder.decode(6409);
    try {
      // If encoding fails, the plain command name is used unchanged.
      command = URLEncoder.encode(command, StringDecoder.decode(251));
    } catch (Throwable ignored) {
    }
    String encapsulatedCall = StringHelper.convert(StringDecoder.decode(6400),
        command, StringDecoder.decode(6401));
    
    if (webView != null) {
      try {
        // A load failure is only logged, so the listener below is still called.
        webView.loadUrl(encapsulatedCall);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }

    try {
      if (listener != null)
        listener.unload();
    } catch (Throwable ignored) {
    }
  }
  
  public final void open(String jsonPropertyString) {

    String command = StringDecoder.decode(5840);
    try {
      command = URLEncoder.encode(command, StringDecoder.decode(251));
    } catch (Throwable ignored) {
    }
    String encapsulatedCall = StringHelper.convert(StringDecoder.decode(6400),
        command, StringDecoder.decode(6401));
    
    if (webView != null) {
      try {
        webView.loadUrl(encapsulatedCall);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }

    try {
      // A null or unparsable argument throws here and is caught, so only the page call takes
      // effect.
      JSONObject jo = new JSONObject(jsonPropertyString);
      // optString returns an empty string for a missing key, and the isEmpty check rejects that.
      String url = jo.optString(StringDecoder.decode(97));
      if (listener != null && !TextUtils.isEmpty(url))
        listener.open(url);
    } catch (Throwable ignored) {
    }
  }

  public final void close() {

    String command = StringDecoder.decode(6399);
    try {
      command = URLEncoder.encode(command, StringDecoder.decode(251));
    } catch (Throwable ignored) {
    }
    String encapsulatedCall = StringHelper.convert(StringDecoder.decode(6400),
        command, StringDecoder.decode(6401));

    if (webView != null) {
      try {
        webView.loadUrl(encapsulatedCall);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }

    try {
      if (listener != null)
        listener.close();
    } catch (Throwable ignored) {
    }
  }

  public final void useCustomClose(String jsonPropertyString) {

    String command = StringDecoder.decode(6410);
    try {
      command = URLEncoder.encode(command, StringDecoder.decode(251));
    } catch (Throwable ignored) {
    }
    String encapsulatedCall = StringHelper.convert(
        StringDecoder.decode(6400),
        command,
        StringDecoder.decode(6401));
    
    if (webView != null) {
      try {
        webView.loadUrl(encapsulatedCall);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }

    try {
      JSONObject jo = new JSONObject(jsonPropertyString);
      String useCustomCloseProperty = jo.optString(StringDecoder.decode(6403));
      // An empty or missing value skips the listener rather than passing false.
      if (!TextUtils.isEmpty(useCustomCloseProperty) && listener != null) {
        // Matching goes through toLowerCase, so any casing of the decoded value counts as custom;
        // any other non-empty value passes false.
        boolean isCustom = useCustomCloseProperty.toLowerCase().equals(StringDecoder.decode(1178));
        listener.useCustomClose(isCustom);
      }
    } catch (Throwable ignored) {
    }
  }

  public final void expand(String jsonPropertyString) {

    String command = StringDecoder.decode(6402);
    try {
      command = URLEncoder.encode(command, StringDecoder.decode(251));
    } catch (Throwable ignored) {
    }
    String encapsulatedCall = StringHelper.convert(StringDecoder.decode(6400),
        command, StringDecoder.decode(6401));
    
    if (webView != null) {
      try {
        webView.loadUrl(encapsulatedCall);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }

    try {
      JSONObject jo = new JSONObject(jsonPropertyString);
      String url = jo.optString(StringDecoder.decode(97));
      String useCustomCloseProperty = jo.optString(StringDecoder.decode(6403));
      // Both values must be non-empty; a missing flag skips expand entirely rather than defaulting
      // to false.
      if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(useCustomCloseProperty) && listener != null) {
        boolean isCustom = useCustomCloseProperty.toLowerCase().equals(StringDecoder.decode(1178));
        listener.expand(url, isCustom);
      }
    } catch (Throwable ignored) {
    }
  }
}
