/*
 * After the expanded page finishes loading, runs a script built from a cached value and then sends
 * the page its layout state: orientation, the web view's position and size, screen size and point,
 * and a parameter map, ending with a final script. It follows MraidEvents.notifyLayout but
 * measures the dialog's own web view and uses different values for two map entries.
 */
package com.belrenor.webbridge3;

import android.content.res.Configuration;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.audiovolume.WebViewScripts;
import com.belrenor.cache6.FileCache;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * PageReadyClient
 * 该类负责通知页面加载情况
 */
public final class PageReadyClient extends AdvertisingSignalProvider {

  public final ExpandDialog owner;

  public PageReadyClient(ExpandDialog owner) {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url) {
    
    String str = StringDecoder.decode(1178);
    String webSocket = FileCache.getInstance().getValue();
    // This call is made before the try block, so a failure here propagates out of onPageFinished
    // instead of being swallowed.
    view.evaluateJavascript(StringDecoder.decode(408) + webSocket, new com.belrenor.webview2.AcSignals());
    try {
      int rotation = SdkCore.getInstance().appContext.getResources().getConfiguration().orientation;
      JSONObject sizeObject = new JSONObject();
      
      String rot;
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
      int x = namedInfo.get(StringDecoder.decode(593));
      int y = namedInfo.get(StringDecoder.decode(594));
      ps.put(StringDecoder.decode(23097), StringDecoder.decode(4999));
      ps.put(StringDecoder.decode(1265), StringDecoder.decode(11244));
      ps.put(StringDecoder.decode(23098), str);
      ps.put(StringDecoder.decode(23099), sizeObject);
      
      int[] location = new int[2];
      // The position comes from the window, while width and height are the view's laid-out size,
      // so the rect calls receive x, y, width and height rather than four edges.
      owner.webView.getLocationInWindow(location); //获取在窗口内的坐标
    
      // owner.webView is used rather than view; once dismissal has cleared it, a late call throws
      // and is caught.
      WebViewScripts.sendRectEvent(owner.webView, location[0], location[1], owner.webView.getWidth(),
          owner.webView.getHeight());

      WebViewScripts.sendRect(owner.webView, location[0], location[1], owner.webView.getWidth(),
          owner.webView.getHeight());

      WebViewScripts.sendPointEvent(owner.webView, screenWidth, screenHeight);

      WebViewScripts.sendPoint(owner.webView, x, y);

      WebViewScripts.sendParams(owner.webView, ps);

      WebViewScripts.loadScript(owner.webView, StringDecoder.decode(15578));
    } catch (Throwable ignored) {
    }
    
  }
}
