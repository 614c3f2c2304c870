/*
 * Forwards a call's params to the host's forwardObject. The host is held only weakly, so this
 * handler does not keep it reachable, and the factory yields a new instance each time it is asked
 * for the decoded name.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.hkl;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ObjectForwardJsHandler extends com.bytedance.sdk.component.nb.hkl<JSONObject, JSONObject> {

  private final WeakReference<BridgeHost> pageRef;

  public ObjectForwardJsHandler(BridgeHost target) {
    this.pageRef = new WeakReference<BridgeHost>(target);
  }

  public static void register(BridgeBuilder2 bridgeBuilder, final BridgeHost target) {
    hkl.feh factory = new hkl.feh() {
      @Override
      public hkl nb() {
        return new ObjectForwardJsHandler(target);
      }
    };
    bridgeBuilder.addHandler(StringDecoder.decode(35444), factory);
  }

  @Override
  public void nb(JSONObject params, bme jsMessage) throws Exception {
    BridgeHost target = pageRef.get();
    // Once the host has been collected, params are dropped and hkl() is called instead.
    if (target == null) {
      hkl();
      return;
    }
    target.forwardObject(params);
  }
}
