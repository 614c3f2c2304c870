/*
 * A Runnable that logs an ad-load event and then starts loading the ad page. When both ad info and
 * ad data are present, it fills a ReportRecord from them and dispatches it through EventLogger. It
 * then installs a BridgeWebViewClient that carries a PageLoadListener for this task, attaches a
 * fresh MraidController as the page object, and loads url. webView must be non-null, since run
 * uses it without a check.
 */
package com.belrenor.webbridge3;

import com.StringDecoder;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.events.ReportRecord;
import com.belrenor.sdk.basead.mraid.MraidWebView;
import com.belrenor.urlscheme.BaseWebViewClient;

/**
 * PageLoadTask
 * 该类负责加载页面
 */
public final class PageLoadTask implements Runnable {
  public final AdRequestInfo adInfo;
  public final BaseAdData adConfig;
  public final int position;
  public final boolean autoPlay;
  public final String url;
  public final MemorySignal callback;
  public final MraidWebView webView;
  public final String cacheKey;
  
  /**
   * Parameter names differ from the fields they set: errorCode goes to position, isVideoPreloaded
   * to autoPlay, and adUnitId to url.
   */
  public PageLoadTask(AdRequestInfo adInfo,
      BaseAdData adData,
      int errorCode,
      boolean isVideoPreloaded,
      String adUnitId,
      MemorySignal callback,
      MraidWebView webView,
      String cacheKey) {
    this.adInfo = adInfo;
    this.adConfig = adData;
    position = errorCode;
    autoPlay = isVideoPreloaded;
    url = adUnitId;
    this.callback = callback;
    this.webView = webView;
    this.cacheKey = cacheKey;
  }
  
  @Override
  public final void run() {
    AdRequestInfo adInfo = this.adInfo;
    BaseAdData adData = this.adConfig;
    int errorCode = position;
    boolean isVideoPreloaded = autoPlay;
    if (adInfo != null && adData != null) {
      ReportRecord data = new ReportRecord(null, null);
      data.appKey = StringDecoder.decode(97242);
      data.fillFromData(adInfo);
      data.carrier = adData.title;
      data.countryCode = adData.summary;
      
      // Only AdData carries an image URL; other BaseAdData types send an empty string.
      if (adData instanceof AdData) {
        data.languageCode = ((AdData) adData).imageUrl;
      } else {
        data.languageCode = "";
      }
      
      data.timeZone = String.valueOf(adInfo.platform);
      data.localeName = String.valueOf(adInfo.title);
      data.connectionQuality = String.valueOf(errorCode);

      data.memoryLevel = String.valueOf(adInfo.clickUrl);
      // When the code equals 5, storageLevel is left unset; otherwise it holds one of two decoded
      // values chosen by the preload flag.
      if (errorCode != 5) {
        data.storageLevel = isVideoPreloaded ? StringDecoder.decode(21) : StringDecoder.decode(1843);
      }
      EventLogger.dispatchEvent(data);
    }

    MraidController webViewClient = new MraidController();
    PageLoadListener pageLoadListener = new PageLoadListener(this);
    BaseWebViewClient bridgeWebViewClient = new BridgeWebViewClient(url);
    bridgeWebViewClient.pageLoadListener = pageLoadListener;
    webView.setWebViewClient(bridgeWebViewClient);
    webView.setObject(webViewClient);
    webView.loadUrl(url);
  }
}
