/*
 * Routes five bridge actions to one BridgeHost. A single instance is registered under every name
 * in ACTION_NAMES, and nb compares the incoming action against the same decoded names to choose
 * the host method. Three branches return the host's JSONObject, and the other two run only for
 * their effect.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.component.nb.fq;
import com.bytedance.sdk.openadsdk.core.BridgeHost;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;

public class ActionRouterJsHandler extends fq<JSONObject, JSONObject> {
  /**
   * Each entry here needs a matching comparison in nb; a name without one would be registered but
   * would only reach the final null return.
   */
  public static final HashSet<String> ACTION_NAMES = new HashSet<String>(
      Arrays.asList(StringDecoder.decode(42434), StringDecoder.decode(42435), StringDecoder.decode(27408), StringDecoder.decode(8727), StringDecoder.decode(8731)));

  private final BridgeHost target;

  public ActionRouterJsHandler(BridgeHost target) {
    this.target = target;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandlers(ACTION_NAMES, new ActionRouterJsHandler(target));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage) throws Exception {

    if (StringDecoder.decode(42434).equals(action)) {
      return target.queryAction(params);
    } else if (StringDecoder.decode(42435).equals(action)) {
      target.performAction(params);
    } else if (StringDecoder.decode(27408).equals(action)) {
      // The matched action name is passed through as the second argument, next to the params.
      target.performNamedAction(params, action);
    } else if (StringDecoder.decode(8727).equals(action)) {
      return target.fetchActionData(params);
    } else if (StringDecoder.decode(8731).equals(action)) {
      return target.fetchActionResult(params);
    }

    // Reached by the two branches that return nothing and by any action that matches none of the
    // names above.
    return null;
  }
}
