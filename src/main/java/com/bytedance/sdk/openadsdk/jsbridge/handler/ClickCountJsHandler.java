/*
 * Signals the page through the inherited one-argument nb once enough distinct click counts have
 * arrived from the host. The factory returns a new instance each time it is asked, and each
 * instance holds the host weakly. nb first installs a click listener on the host and then reads
 * the threshold from params. The listener and nb share collectedIds and requiredCount, so the
 * threshold parsed after installation governs later clicks.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.hkl;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.BridgeHost;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import org.json.JSONObject;

public class ClickCountJsHandler extends hkl<JSONObject, JSONObject> {

  private WeakReference<BridgeHost> pageRef;
  /**
   * A set, so a repeated click count counts only once toward the threshold.
   */
  private HashSet<Integer> collectedIds;
  private AdModel adInfo;
  private long requiredCount;

  public ClickCountJsHandler(BridgeHost target, AdModel adInfo) {
    this.pageRef = new WeakReference<BridgeHost>(target);
    this.adInfo = adInfo;
    this.collectedIds = new HashSet<Integer>();
  }

  public static void register(BridgeBuilder2 bridgeBuilder, final BridgeHost target, final AdModel adInfo) {
    hkl.feh factory = new hkl.feh() {
      @Override
      public hkl nb() {
        return new ClickCountJsHandler(target, adInfo);
      }
    };
    bridgeBuilder.addHandler(StringDecoder.decode(8851), factory);
  }

  @Override
  public void nb(JSONObject params, bme jsMessage) throws Exception {
    BridgeHost target = pageRef.get();
    // If the host has been collected or params are missing, the call ends through hkl() without
    // installing a listener.
    if (target == null || params == null) {
      hkl();
      return;
    }

    target.setClickListener(new com.bytedance.sdk.openadsdk.audio.ClickListener() {
      @Override
      public void onClick(int clickCount) {
        collectedIds.add(clickCount);
        if (collectedIds.size() >= requiredCount) {
          try {
            JSONObject obj = new JSONObject();
            ClickCountJsHandler.this.nb(obj);
            // Clearing after each send restarts the tally, so every further batch of distinct
            // values triggers another send.
            collectedIds.clear();
          } catch (Exception e) {
            e.getMessage();
          }
        }
      }
    });

    int requiredCount = params.optInt(StringDecoder.decode(2625), -1);
    if (requiredCount < 0) {
      return;
    }
    // Integer division by 1000 sets the threshold; for example, 5000 gives 5 and 999 gives 0.
    this.requiredCount = requiredCount / 1000;
  }
}
