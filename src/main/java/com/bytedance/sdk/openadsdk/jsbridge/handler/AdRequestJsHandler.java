/*
 * Exposes a long list of bridge action names through one shared instance and turns every call into
 * a BridgeHost.Request for the host to handle. Unlike the routing handlers, nb does not branch per
 * action, because the action name travels inside the request. Adding a name to ACTION_NAMES is
 * therefore enough to send that action to handleRequest.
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

public class AdRequestJsHandler extends fq<JSONObject, JSONObject> {

  /**
   * Every name maps to the same handler instance, so what each name does is decided by the host,
   * not by this class.
   */
  public static final HashSet<String> ACTION_NAMES = new HashSet<String>(
      Arrays.asList(StringDecoder.decode(14039), StringDecoder.decode(2525), StringDecoder.decode(67887), StringDecoder.decode(13884), StringDecoder.decode(67873), StringDecoder.decode(67874), StringDecoder.decode(67898),
          StringDecoder.decode(67902), StringDecoder.decode(67899), StringDecoder.decode(67892), StringDecoder.decode(67889), StringDecoder.decode(67896), StringDecoder.decode(14037), StringDecoder.decode(14038), StringDecoder.decode(67894), StringDecoder.decode(67900),
          StringDecoder.decode(67885), StringDecoder.decode(22821), StringDecoder.decode(67890), StringDecoder.decode(67895), StringDecoder.decode(67886), StringDecoder.decode(8729), StringDecoder.decode(67904), StringDecoder.decode(67893), StringDecoder.decode(67901),
          StringDecoder.decode(88447), StringDecoder.decode(67888), StringDecoder.decode(67905), StringDecoder.decode(67891), StringDecoder.decode(67770),StringDecoder.decode(99377),
          StringDecoder.decode(6801),StringDecoder.decode(67903),StringDecoder.decode(67897),StringDecoder.decode(6399)));

  private final BridgeHost target;

  public AdRequestJsHandler(BridgeHost target) {
    this.target = target;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandlers(ACTION_NAMES, new AdRequestJsHandler(target));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage) throws Exception {
    BridgeHost.Request request = new BridgeHost.Request();
    // The request name is one fixed decoded string shared by all actions; only action and params
    // change from call to call.
    request.name = StringDecoder.decode(8112);
    request.action = action;
    request.params = params;

    // Whatever handleRequest returns is passed back unchanged, including null.
    return target.handleRequest(request, 3);
  }
}
