package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.BridgeBuilder2;
import com.bytedance.sdk.component.bridge.JsMessage;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import org.json.JSONObject;

public class AdActionJsHandler extends com.bytedance.sdk.component.bridge.Callback<JSONObject, JSONObject> {

  private BridgeHost target;

  public AdActionJsHandler(BridgeHost target) {
    this.target = target;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandler(StringDecoder.decode(67880), new AdActionJsHandler(target));
  }

  /**
   * Hands params to the host and returns null. Any exception from onAdAction propagates to the
   * bridge.
   */
  @Override
  public JSONObject handle(String action, JSONObject params, JsMessage jsMessage) throws Exception {
    target.onAdAction(params);
    return null;
  }
}
