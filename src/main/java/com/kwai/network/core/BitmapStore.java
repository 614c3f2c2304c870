/*
 * Caches bitmaps per asset path in a caller-supplied map and recycles them together. The
 * constructor makes sure a non-empty base URL ends with a slash. It takes a Context and the given
 * map only when the callback is a View. updateBitmap and recycleBitmaps both lock on one static
 * object, so writes and recycling are serialized across every instance.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import evbelor.vfito.BracketAppender;

/**
 * 按路径缓存位图，并负责统一回收。
 */
public class BitmapStore
{
  /**
   * Static, so every store shares this one lock.
   */
  public static final Object LOCK = new Object();

  /** Bitmap对象缓存池 */
  public final Map<String, ImageAssetInfo> bitmaps;
  public final Context context;
  public String baseUrl;
  public ImageAssetDelegate listener;

  /**
   * 回调为 View 时使用其 Context 和传入的缓存池，否则使用空缓存池。
   *
   * @param callback The associated Drawable.Callback.
   */
  public BitmapStore(Drawable.Callback callback, String baseUrl, ImageAssetDelegate listener,
    Map<String, ImageAssetInfo> bitmaps) {
    this.baseUrl = baseUrl;
    // For example, "assets" becomes "assets/", while "assets/" is left as it is; a null or empty
    // base URL is not changed.
    if (!TextUtils.isEmpty(baseUrl) && this.baseUrl.charAt(baseUrl.length() - 1) != '/') {
      this.baseUrl = BracketAppender.concat(new StringBuilder(), this.baseUrl, '/');
    }
    // 非 View 不处理，不承担 Context 对象持有
    if (!(callback instanceof View)) {
      Log.w(StringDecoder.decode(30565), StringDecoder.decode(34528));
      // The caller's map is ignored here, the context stays null and the listener is never set.
      this.bitmaps = new HashMap(); // 池子建立返回去
      this.context = null;
      return;
    }

    context = ((View) callback).getContext();
    this.bitmaps = bitmaps;

    setListener(listener);
  }

  // 写入缓存项并返回传入的位图，逻辑要求同步保证
  public final Bitmap updateBitmap(String path, Bitmap bitmap) {
    synchronized (LOCK) {
      ImageAssetInfo entry = bitmaps.get(path);
      // The entry for the path must already exist; otherwise get returns null and this line throws
      // NullPointerException.
      entry.bitmap = bitmap;
      return bitmap;
    }
  }

  /**
   * Recycles the cached bitmaps.
   */
  public void recycleBitmaps() {
    synchronized (LOCK) {
      for (Map.Entry<String, ImageAssetInfo> entry : bitmaps.entrySet()) {
        ImageAssetInfo bitmapEntry = entry.getValue();
        Bitmap bitmap = bitmapEntry.bitmap;
        if (bitmap != null) {
          bitmap.recycle();
          // Clearing the reference makes a second recycle pass skip this entry.
          bitmapEntry.bitmap = null;
        }
      }
    }
  }

  public void setListener(ImageAssetDelegate listener) {
    this.listener = listener;
  }


}
