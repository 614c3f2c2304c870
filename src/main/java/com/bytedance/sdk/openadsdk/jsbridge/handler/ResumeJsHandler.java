/*
 * Registers one instance under a single decoded name. Every call resumes the strongly held host
 * and returns null, ignoring params and action.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import org.json.JSONObject;

public class ResumeJsHandler extends com.bytedance.sdk.component.nb.bjc<JSONObject, JSONObject> {

  private final BridgeHost target;

  public ResumeJsHandler(BridgeHost target) {
    this.target = target;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandler(StringDecoder.decode(13919), new ResumeJsHandler(target));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage) throws Exception {
    target.resume();
    return null;
  }
}
