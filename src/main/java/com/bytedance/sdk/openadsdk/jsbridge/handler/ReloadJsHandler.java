/*
 * Handles one decoded action by refreshing the AdConfigManager singleton and then asking the
 * weakly held host to reload. The factory yields a new instance each time it is asked.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.hkl;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ReloadJsHandler extends com.bytedance.sdk.component.nb.hkl<JSONObject, JSONObject> {

  private final WeakReference<BridgeHost> pageRef;

  public ReloadJsHandler(BridgeHost target) {
    this.pageRef = new WeakReference<BridgeHost>(target);
  }

  public static void register(BridgeBuilder2 bridgeBuilder, final BridgeHost target) {
    hkl.feh factory = new hkl.feh() {
      @Override
      public hkl nb() {
        return new ReloadJsHandler(target);
      }
    };
    bridgeBuilder.addHandler(StringDecoder.decode(8850), factory);
  }

  @Override
  public void nb(JSONObject params, bme jsMessage) throws Exception {
    // The refresh runs before the host check, so it still happens when the host has been collected
    // and the hkl() path is taken.
    AdConfigManager.getInstance().refresh();
    BridgeHost target = pageRef.get();
    if (target == null) {
      hkl();
      return;
    }
    target.reload();
  }
}
