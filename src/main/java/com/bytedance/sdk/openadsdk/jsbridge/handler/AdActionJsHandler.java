/*
 * Registers one instance under a single decoded name and forwards each call's params to the host's
 * onAdAction. It always returns null and ignores the action name and message arguments.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import org.json.JSONObject;

public class AdActionJsHandler extends com.bytedance.sdk.component.nb.bjc<JSONObject, JSONObject> {

  private BridgeHost target;

  public AdActionJsHandler(BridgeHost target) {
    this.target = target;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandler(StringDecoder.decode(67880), new AdActionJsHandler(target));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage) throws Exception {
    target.onAdAction(params);
    return null;
  }
}
