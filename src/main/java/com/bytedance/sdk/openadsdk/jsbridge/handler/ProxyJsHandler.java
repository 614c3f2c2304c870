/*
 * Answers a single decoded action by passing the JSONObject captured at registration, together
 * with the call's params, to AdJsonBuilder.filterJson and returning the result. The same captured
 * reference is used for every call.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.icm.payload.AdJsonBuilder;

import org.json.JSONObject;

public class ProxyJsHandler extends com.bytedance.sdk.component.nb.bjc<JSONObject, JSONObject> {

  private JSONObject data;

  public ProxyJsHandler(JSONObject data) {
    this.data = data;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, JSONObject data) {
    bridgeBuilder.addHandler(StringDecoder.decode(1278), new ProxyJsHandler(data));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage) throws Exception {
    return AdJsonBuilder.filterJson(data, params);
  }
}
