/*
 * Acts on commands dispatched from the page. expand shows an ExpandDialog built from the URL and
 * the custom-close flag. open is passed to the listener cast to AdViewHost, unload calls close,
 * and close and useCustomClose do nothing.
 */
package com.belrenor.webbridge3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adview.AdViewHost;
import com.belrenor.audiovolume.MraidCommands;

import java.lang.ref.WeakReference;

/**
 * MraidController
 * 该类处理js的主方法回调
 */
public final class MraidController implements MraidCommands {

  public MraidBridge listener;
  public ExpandDialog dialog;
  public WeakReference<Context> contextRef;

  @Override public final void close() {
  }

  @Override public final void expand(String url, boolean useCustomClose) {
    try {
      if (TextUtils.isEmpty(url))
        return;

      Bundle data = new Bundle();
      data.putString(StringDecoder.decode(97), url);
      data.putBoolean(StringDecoder.decode(6403), useCustomClose);

      if (contextRef != null) {
        Context context = contextRef.get();
        if (context != null) {

          // Only one dialog at a time: while the previous one is showing, a new expand request is
          // dropped.
          if (dialog != null && dialog.isShowing()) {
          } else {
            dialog = new ExpandDialog(context, data, listener);
            dialog.show();
          }

        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override public final void open(String url) {
    // The cast throws ClassCastException if listener is not an AdViewHost.
    if (listener != null)
      ((AdViewHost) listener).open(url);
  }

  @Override public final void unload() {
    close();
  }

  @Override public final void useCustomClose(boolean isCustomClose) {
  }
}
