package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.BaseTask;
import com.bytedance.sdk.component.bridge.BridgeBuilder2;
import com.bytedance.sdk.component.bridge.JsMessage;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ObjectForwardJsHandler extends com.bytedance.sdk.component.bridge.BaseTask<JSONObject, JSONObject> {

  private final WeakReference<BridgeHost> pageRef;

  public ObjectForwardJsHandler(BridgeHost target) {
    this.pageRef = new WeakReference<BridgeHost>(target);
  }

  public static void register(BridgeBuilder2 bridgeBuilder, final BridgeHost target) {
    BaseTask.Factory2 factory = new BaseTask.Factory2() {
      @Override
      public BaseTask create() {
        return new ObjectForwardJsHandler(target);
      }
    };
    bridgeBuilder.addHandler(StringDecoder.decode(35444), factory);
  }

  /**
   * If the host has been collected, the task ends through failEmpty. Otherwise params are passed
   * to forwardObject and nothing is finished here.
   */
  @Override
  public void execute(JSONObject params, JsMessage jsMessage) throws Exception {
    BridgeHost target = pageRef.get();
    if (target == null) {
      failEmpty();
      return;
    }
    target.forwardObject(params);
  }
}
