/*
 * Lets page script turn touch prevention on or off for a weakly held NativeWebView, and reports
 * whether the setting reached a live view. The reply always carries exactly one boolean field,
 * which is true only when a view was present and the setter returned normally.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bjc;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.component.icm.NativeWebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TouchPreventJsHandler extends bjc<JSONObject, JSONObject> {

  private WeakReference<NativeWebView> viewRef;

  public TouchPreventJsHandler(NativeWebView view) {
    this.viewRef = new WeakReference<NativeWebView>(view);
  }

  public static void register(BridgeBuilder2 bridgeBuilder, NativeWebView view) {
    bridgeBuilder.addHandler(StringDecoder.decode(99376), new TouchPreventJsHandler(view));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage)
      throws Exception {
    String retKey = StringDecoder.decode(412);
    JSONObject ret = new JSONObject();
    try {
      // A missing flag defaults to false, and that false is still passed to the view rather than
      // skipping the update.
      boolean isPrevent = params.optBoolean(StringDecoder.decode(14076), false);
      NativeWebView nativeWebView = viewRef.get();
      if (nativeWebView != null) {
        nativeWebView.setIsPreventTouchEvent(isPrevent);
        ret.put(retKey, true);
      } else {
        ret.put(retKey, false);
      }
    } catch (Throwable e) {
      ret.put(retKey, false);
    }
    return ret;
  }
}
