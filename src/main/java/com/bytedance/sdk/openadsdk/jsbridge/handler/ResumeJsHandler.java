package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.BridgeBuilder2;
import com.bytedance.sdk.component.bridge.JsMessage;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import org.json.JSONObject;

public class ResumeJsHandler extends com.bytedance.sdk.component.bridge.Callback<JSONObject, JSONObject> {

  private final BridgeHost target;

  public ResumeJsHandler(BridgeHost target) {
    this.target = target;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandler(StringDecoder.decode(13919), new ResumeJsHandler(target));
  }

  /**
   * Ignores params and the message. It only tells the host to resume and returns null.
   */
  @Override
  public JSONObject handle(String action, JSONObject params, JsMessage jsMessage) throws Exception {
    target.resume();
    return null;
  }
}
