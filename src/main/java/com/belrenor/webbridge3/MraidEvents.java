/*
 * Sends state to the page in an MRAID web view through static helpers. notifySize puts width,
 * height and a display scale into JSON, Base64-encodes it and hands it to ScriptInjector2.
 * notifyLayout reports orientation, the view rectangle, screen size and point, and a parameter map
 * through WebViewScripts. notifyViewable loads a call that carries a URL-encoded flag. Each method
 * catches all throwables, so a failure only drops that notification.
 */
package com.belrenor.webbridge3;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.audiovolume.WebViewScripts;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.mraid.MraidWebView;
import com.belrenor.web2.ScriptInjector2;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * MraidEvents
 * 该类发送核心事件
 */
public abstract class MraidEvents {
  /** 发送窗口大小通知 */
  public static void notifySize(final MraidWebView webView, final float width, final float height) {
    try {
      JSONObject root = new JSONObject();
      root.put(StringDecoder.decode(23293), width);
      root.put(StringDecoder.decode(23294), height);
      String scaleKey = StringDecoder.decode(7382);
      Context context = SdkCore.getInstance().appContext;
      // 默认缩放比例，取不到屏幕密度时使用
      float scale = 2.5F;
      if (context != null) {
        try {
          float density = context.getResources().getDisplayMetrics().density;
          // A zero density also keeps the default: a density of 3.0 gives a scale of 3.0, while a
          // missing context or zero gives 2.5.
          if (density != 0.0F) {
            scale = density;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      root.put(scaleKey, scale);
      // NO_WRAP leaves line breaks out of the Base64 output; getBytes uses the platform default
      // charset, UTF-8 on Android.
      String data = Base64.encodeToString(root.toString().getBytes(), Base64.NO_WRAP);
      BatteryInfo.getInstance();
      ScriptInjector2.loadScript(webView, StringDecoder.decode(23291), data);
    } catch (Throwable ignored) {
    }
  }
  
  /** 发送布局通知 */
  public static void notifyLayout(final MraidWebView webView, int left, int top, int right , int bottom) {
    try {
      String str = StringDecoder.decode(1178);
      // appContext must be set; a null context throws and is swallowed, so no layout event is
      // sent.
      int rotation = SdkCore.getInstance().appContext.getResources().getConfiguration().orientation;
      JSONObject sizeObject = new JSONObject();
      
      String rot;
      // Any orientation other than landscape or portrait, such as undefined, takes the third
      // value.
      if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
        rot = StringDecoder.decode(6407);
      } else if (rotation == Configuration.ORIENTATION_PORTRAIT) {
        rot = StringDecoder.decode(6408);
      } else {
        rot = StringDecoder.decode(1955);
      }
      
      sizeObject.put(StringDecoder.decode(5418), rot);
      sizeObject.put(StringDecoder.decode(11263), str);
      
      HashMap<String, Object> ps = new HashMap<>();
      float screenWidth = ResourceUtils.getScreenWidth(SdkCore.getInstance().appContext);
      float screenHeight = ResourceUtils.getScreenHeight(SdkCore.getInstance().appContext);
      HashMap<String, Integer> namedInfo = ResourceUtils.getScreenInfo(SdkCore.getInstance().appContext);
      // Unboxing throws if either key is absent from the screen info map, which also ends the
      // method silently.
      int x = namedInfo.get(StringDecoder.decode(593));
      int y = namedInfo.get(StringDecoder.decode(594));
      ps.put(StringDecoder.decode(23097), StringDecoder.decode(30900));
      ps.put(StringDecoder.decode(1265), StringDecoder.decode(13932));
      ps.put(StringDecoder.decode(23098), str);
      ps.put(StringDecoder.decode(23099), sizeObject);

      // The four ints are converted to float and sent unchanged, in the same order, to both rect
      // calls.
      WebViewScripts.sendRectEvent(webView, (float) left, (float) top, (float) right, (float) bottom);

      WebViewScripts.sendRect(webView, (float) left, (float) top, (float) right, (float) bottom);

      WebViewScripts.sendPointEvent(webView, screenWidth, screenHeight);

      WebViewScripts.sendPoint(webView, x, y);

      WebViewScripts.sendParams(webView, ps);

      // The final script is loaded only after all the state above has been sent.
      WebViewScripts.loadScript(webView, StringDecoder.decode(15578));
    } catch (Throwable ignored) {
    }

  }
  
  public static void notifyViewable(final MraidWebView webView, boolean viewable) {
    
    try {
      String viewableStr = viewable ? StringDecoder.decode(1178) : StringDecoder.decode(1180);
      
      try {
        // If encoding fails, the plain flag string is used.
        viewableStr = URLEncoder.encode(viewableStr, StringDecoder.decode(251));
      } catch (Throwable ignored) {
      }
      
      // The call is the prefix, the flag and the suffix concatenated; a null web view skips it.
      final String encapsulatedCall = new StringBuilder().append(StringDecoder.decode(58672))
          .append(viewableStr)
          .append(StringDecoder.decode(411))
          .toString();
      
      if (webView != null) {
        try {
          webView.loadUrl(encapsulatedCall);
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    } catch (Throwable ignored) {
    }
  }

}
