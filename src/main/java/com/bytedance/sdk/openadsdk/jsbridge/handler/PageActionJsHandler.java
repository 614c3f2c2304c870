/*
 * Maps five decoded action names onto separate BridgeHost page methods through one shared
 * instance. Only one branch returns data, the host's page state. Three branches ignore params
 * entirely, and one passes them to onPageParams.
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

public class PageActionJsHandler extends fq<JSONObject, JSONObject> {

  /**
   * Every entry has a matching branch in nb; a name added here without one would be registered but
   * would only return null.
   */
  private static final HashSet<String> ACTION_NAMES = new HashSet<String>(
      Arrays.asList(StringDecoder.decode(99378), StringDecoder.decode(99379), StringDecoder.decode(99380), StringDecoder.decode(99381), StringDecoder.decode(99382)));
  private final BridgeHost target;

  public PageActionJsHandler(BridgeHost target) {
    this.target = target;
  }

  public static void register(BridgeBuilder2 bridgeBuilder, BridgeHost target) {
    bridgeBuilder.addHandlers(ACTION_NAMES, new PageActionJsHandler(target));
  }

  @Override
  public JSONObject nb(String action, JSONObject params, bme jsMessage) throws Exception {
    if (action.equals(StringDecoder.decode(99381))) {
      target.onPageAction();
    } else if (action.equals(StringDecoder.decode(99380))) {
      target.onPageCommand();
    } else if (action.equals(StringDecoder.decode(99378))) {
      return target.getPageState();
    } else if (action.equals(StringDecoder.decode(99379))) {
      target.onPageEvent();
    } else if (action.equals(StringDecoder.decode(99382))) {
      target.onPageParams(params);
    }

    // Every branch except the page-state one ends here with null.
    return null;
  }

}
