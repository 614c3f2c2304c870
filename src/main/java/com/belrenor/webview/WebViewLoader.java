package com.belrenor.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.web2.UrlUtils;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.webbridge4.AdWebHolder;

/**
 * 웹뷰 로더
 *
 */
public final class WebViewLoader {
	
	/**
	 * Double-checked locking: volatile keeps other threads from seeing a half-built instance, and
	 * the lock makes sure only one is ever created.
	 */
	public static volatile WebViewLoader instance = null;
    public static WebViewLoader getInstance() {
		if (instance == null) {
			synchronized (WebViewLoader.class) {
				if (instance == null) {
					instance = new WebViewLoader();
				}
			}
		}
		return instance;
	}
    
	/**
	 * With a null or empty ex, the URL is adUrl placed between two fixed fragments. Otherwise ex
	 * is encoded by UrlTypeResolver and joined in as an extra part.
	 */
	public static String buildUrl(String adUrl, String ex) {
        return TextUtils.isEmpty(ex) ? 
        		StringHelper.convert(StringDecoder.decode(58624), adUrl, StringDecoder.decode(6418))
        		: ExtendedStringHelper.join(StringDecoder.decode(58624), adUrl, StringDecoder.decode(6419),
                UrlUtils.escapeJs(ex), StringDecoder.decode(6401));
    }

	/**
	 * Any failure is swallowed, including a null webView, so callers never learn that the page did
	 * not load.
	 */
	public final void loadPage(final WebView webView, final String p, final String ex) {
        try {
            // 웹뷰 destroy 방지 처리
            if (!(webView instanceof WTWebView) || !((WTWebView)webView).isDestroyed()) {
            	webView.loadUrl(buildUrl(p, ex));
            }
        } catch (Throwable t) {
        	t.getMessage();
        }
    }
	/**
	 * A null view or an empty p is rejected here, on the calling thread. The load itself runs
	 * later through TaskExecutor.
	 */
	public final void loadPageAsync(final WebView webView, final String p, final String ex) {
        if (webView == null || TextUtils.isEmpty(p)) return;
        TaskExecutor.getInstance().execute(() -> loadPage(webView, p, ex));
    }

   	/**
   	 * The destroyed check runs when the task executes, not when it was queued, so a view destroyed
   	 * in between is skipped.
   	 */
   	public final void loadUrlOnHolder(AdWebHolder adWebHolder, String url) {
        BaseWebView baseWebView = adWebHolder.webView;
        if (baseWebView == null || baseWebView.isDestroyed()) return;
        try {
            adWebHolder.webView.loadUrl(url);
        } catch (Throwable t) {
        	t.getMessage();
        }
    }
  
    /**
     * Anything that is not an AdWebHolder is ignored. The URL is built now from the holder id, so
     * a later id change does not affect the queued load.
     */
    public final void queueUrlLoad(Object trackerObj, String ex) {
    	if (trackerObj instanceof AdWebHolder) {
    		AdWebHolder adWebHolder = (AdWebHolder)trackerObj;
    		String url = TextUtils.isEmpty(ex) 
    				? StringHelper.convert(StringDecoder.decode(58625), adWebHolder.id, StringDecoder.decode(58626))
    				: ExtendedStringHelper.join(StringDecoder.decode(58625), adWebHolder.id, StringDecoder.decode(6419),
    						UrlUtils.escapeJs(ex), StringDecoder.decode(6401));
    		TaskExecutor.getInstance().execute(() -> loadUrlOnHolder(adWebHolder, url));
        } 
    	
    }

   	public final void loadSecondaryUrlOnHolder(AdWebHolder adWebHolder, String url) {
        BaseWebView baseWebView = adWebHolder.webView;
        if (baseWebView == null || baseWebView.isDestroyed()) return;
        try {
            adWebHolder.webView.loadUrl(url);
        } catch (Throwable t) {
        	t.getMessage();
        }
    }

    /**
     * Same as queueUrlLoad, but with a different leading fragment.
     */
    public final void queueSecondaryUrlLoad(Object trackerObj, String ex) {
    	if (trackerObj instanceof AdWebHolder) {
    		AdWebHolder adWebHolder = (AdWebHolder)trackerObj;
    		String url = TextUtils.isEmpty(ex) 
    				? StringHelper.convert(StringDecoder.decode(58627), adWebHolder.id, StringDecoder.decode(58626))
    				: ExtendedStringHelper.join(StringDecoder.decode(58627), adWebHolder.id, StringDecoder.decode(6419),
    						UrlUtils.escapeJs(ex), StringDecoder.decode(6401));
    		TaskExecutor.getInstance().execute(() -> loadSecondaryUrlOnHolder(adWebHolder, url));
        } 
    	
    }
}
