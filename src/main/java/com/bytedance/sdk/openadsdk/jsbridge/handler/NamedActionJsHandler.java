/*
 * Offers the same five host routes as the routing handler, but registers a separate instance for
 * each name, and each instance remembers its name. nb branches on that stored name and ignores its
 * own name argument, so an instance always performs the route it was created for.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import org.json.JSONObject;

public class NamedActionJsHandler extends com.bytedance.sdk.component.nb.bjc<JSONObject, JSONObject> {

  private final BridgeHost target;
  /**
   * Set once at construction; it alone selects the branch in nb.
   */
  private String action;

  public NamedActionJsHandler(BridgeHost target, String action) {
    this.target = target;
    this. action = action;
  }

  /**
   * Each instance gets the same decoded string it is registered under, which keeps the
   * registration key and the stored route in step.
   */
  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandler(StringDecoder.decode(42434), new NamedActionJsHandler(target, StringDecoder.decode(42434)));
    bridgeBuilder.addHandler(StringDecoder.decode(42435), new NamedActionJsHandler(target, StringDecoder.decode(42435)));
    bridgeBuilder.addHandler(StringDecoder.decode(27408), new NamedActionJsHandler(target, StringDecoder.decode(27408)));
    bridgeBuilder.addHandler(StringDecoder.decode(8727), new NamedActionJsHandler(target, StringDecoder.decode(8727)));
    bridgeBuilder.addHandler(StringDecoder.decode(8731), new NamedActionJsHandler(target, StringDecoder.decode(8731)));
  }

  @Override
  public JSONObject nb(String name, JSONObject params, bme jsMessage) throws Exception {
    if (StringDecoder.decode(42434).equals(action)) {
      return target.queryAction(params);
    } else if (StringDecoder.decode(42435).equals(action)) {
      target.performAction(params);
    } else if (StringDecoder.decode(27408).equals(action)) {
      target.performNamedAction(params, action);
    } else if (StringDecoder.decode(8727).equals(action)) {
      return target.fetchActionData(params);
    } else if (StringDecoder.decode(8731).equals(action)) {
      return target.fetchActionResult(params);
    }
    // Reached by the two routes that return nothing, and by any instance built with a name outside
    // the five.
    return null;
  }
}
