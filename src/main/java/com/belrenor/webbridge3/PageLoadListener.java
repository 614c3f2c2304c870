/*
 * Reports the outcome of one page load to the PageLoadTask's callback at most once. Whichever of
 * page finished, load error or SSL error arrives first sets finished, and the rest are ignored. A
 * finish on one specific URL counts as failure. Any other finish injects a script, stores the
 * task's web view in PreloadHelper.pendingTasks under the cache key, and reports success.
 */
package com.belrenor.webbridge3;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.preload.PreloadHelper;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.web2.ScriptInjector2;

/**
 * PageLoadListener
 * 该类监听页面加载状态
 */
public final class PageLoadListener extends AdvertisingSignalProvider {
  
  public final PageLoadTask request;
  public boolean finished = false;
  
  public PageLoadListener(PageLoadTask request) {
    super();
    this.request = request;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url) {
    // The guard matters because WebView can call onPageFinished more than once, including after an
    // error.
    if (finished) {
      return;
    } else {
      finished = true;
    }
  
    if (StringDecoder.decode(416).equals(url)) {
      String adUnitId = request.url;
      MemorySignal callback = request.callback;
      if (callback != null)
        callback.onFailure(new KeyValuePair2(StringDecoder.decode(97382), StringDecoder.decode(97383)));
      return;
    }
  
    BatteryInfo.getInstance();
    ScriptInjector2.loadEncodedScript(view);
    
    if (request.webView != null) {
      PreloadHelper.pendingTasks.put(request.cacheKey, request.webView);
    }
  
    String adUnitId = request.url;
    MemorySignal callback = request.callback;
    if (callback != null)
      callback.onSuccess();
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    if (finished) {
      return;
    } else {
      finished = true;
    }
  
    // The reason is the error code, a separator and the description, so code -2 comes first,
    // followed by the description text.
    String reason = new StringBuilder().append(errorCode).append(StringDecoder.decode(638)).append(description).toString();
    KeyValuePair2 error = new KeyValuePair2(StringDecoder.decode(14869), reason);
    String adUnitId = request.url;
    error.toFormattedString();
    MemorySignal callback = request.callback;
    if (callback != null)
      callback.onFailure(error);
  }
  
  @Override
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    if (finished) {
      return;
    } else {
      finished = true;
    }
    
    // With a null SslError a fixed message is used instead of toString.
    String reason = "";
    if (error != null) {
      reason = error.toString();
    } else {
      reason = StringDecoder.decode(6763);
    }
    KeyValuePair2 e = new KeyValuePair2(StringDecoder.decode(14869), reason);
    
    String adUnitId = request.url;
    e.toFormattedString();
    MemorySignal callback = request.callback;
    if (callback != null)
      callback.onFailure(e);
  }
  
}
