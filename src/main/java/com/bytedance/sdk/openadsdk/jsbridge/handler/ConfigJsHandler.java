/*
 * Registers one instance under a single decoded name and hands each call's params to the host's
 * onConfig. It always returns null and holds the host strongly for as long as the handler lives.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import org.json.JSONObject;

public class ConfigJsHandler extends com.bytedance.sdk.component.nb.bjc<JSONObject, JSONObject> {

  private final BridgeHost target;

  public ConfigJsHandler(BridgeHost target) {
    this.target = target;
  }
  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandler(StringDecoder.decode(53785), new ConfigJsHandler(target));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage) throws Exception {
    target.onConfig(params);
    return null;
  }
}
