package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.BridgeBuilder2;
import com.bytedance.sdk.component.bridge.JsMessage;
import com.bytedance.sdk.openadsdk.core.icm.payload.AdJsonBuilder;

import org.json.JSONObject;

public class ProxyJsHandler extends com.bytedance.sdk.component.bridge.Callback<JSONObject, JSONObject> {

  private JSONObject data;

  public ProxyJsHandler(JSONObject data) {
    this.data = data;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, JSONObject data) {
    bridgeBuilder.addHandler(StringDecoder.decode(1278), new ProxyJsHandler(data));
  }

  /**
   * Replies with the object captured at registration, passed through AdJsonBuilder.filterJson with
   * the caller's params. The field is assigned only in the constructor.
   */
  @Override
  public JSONObject handle(String action, JSONObject params, JsMessage jsMessage) throws Exception {
    return AdJsonBuilder.filterJson(data, params);
  }
}
