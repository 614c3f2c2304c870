/*
 * Answers WebView resource requests for URLs whose UrlUtils.getFileType starts with a fixed
 * prefix, using cached bitmaps. It checks the in-memory ImageCache first. It then tries a file
 * from CacheManager type 3, named by the encoded URL; a bitmap loaded from that file is put into
 * memory. A hit is streamed back as a WebResourceResponse. Misses, other URLs and any thrown error
 * fall through to BaseWebViewClient.
 */
package com.belrenor.jsbridge2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.cache7.CacheManager;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.graphics.BitmapUtils2;
import com.belrenor.image.BitmapFileLoader;
import com.belrenor.image2.ImageCache;
import com.belrenor.urlscheme.BaseWebViewClient;
import com.belrenor.web2.UrlUtils;

import java.io.File;

public final class BridgeWebViewClient extends BaseWebViewClient {
    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    /** Serves cached images from memory or disk; other requests fall through to the default handling. */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        WebResourceResponse webResourceResponse = null;
        try {
            if (!TextUtils.isEmpty(str) && UrlUtils.getFileType(str).startsWith(StringDecoder.decode(835))) {
                ImageCache instance = ImageCache.getInstance(AccountManager.getInstance().context);
                Bitmap bitmap;
                if (!CommonUtils.isNullOrEmpty(str)) {
                    String filePath = CacheManager.getInstance().getFilePath(3, EncodeUtils.encode(str));
                    File file = new File(filePath);
                    // On a hit the memory lookup runs twice. If the entry disappears between the
                    // two calls, bitmap becomes null and the null check below passes the request
                    // on.
                    if (instance.getBitmap(str) != null) {
                        bitmap = instance.getBitmap(str);
                    } else if (file.exists()) {
                        bitmap = BitmapFileLoader.loadFromFile(filePath);
                        if (bitmap != null) {
                            // A bitmap loaded from disk is put into memory, so the next request
                            // for this URL skips file decoding.
                            instance.putBitmap(bitmap, str);
                        } else {
                            bitmap = null;
                        }
                    } else {
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }
                // Recycled bitmaps are treated as misses.
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The MIME type is the URL's file type again, the encoding is decode(2976),
                    // and the body comes from BitmapUtils2.toInputStream.
                    webResourceResponse = new WebResourceResponse(UrlUtils.getFileType(str), StringDecoder.decode(2976), BitmapUtils2.toInputStream(bitmap));
                }
            }
        } catch (Throwable th) {
        }
        // Any error above leaves the response null, so the request goes to the superclass.
        if (webResourceResponse != null) {
            return webResourceResponse;
        }
        return super.shouldInterceptRequest(webView, str);
    }
}
