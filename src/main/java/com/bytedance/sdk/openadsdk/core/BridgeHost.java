package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.audio.ClickListener;

import org.json.JSONObject;

/**
 * The page host that the JS bridge's handlers call: each handler forwards its page call here.
 * The host that shows the page implements it.
 */
public interface BridgeHost {

    /** One page call forwarded as a request: its group name, its action and its parameters. */
    class Request {
        public String name;
        public String action;
        public JSONObject params;
    }

    JSONObject handleRequest(Request request, int source) throws Exception;

    JSONObject queryAction(JSONObject params);

    void performAction(JSONObject params);

    void performNamedAction(JSONObject params, String action);

    JSONObject fetchActionData(JSONObject params);

    JSONObject fetchActionResult(JSONObject params);

    void onAdAction(JSONObject params);

    void onConfig(JSONObject params);

    void forwardObject(JSONObject params);

    void setClickListener(ClickListener listener);

    void onPageAction();

    void onPageCommand();

    JSONObject getPageState();

    void onPageEvent();

    void onPageParams(JSONObject params);

    void resume();

    /** Loads the page again (the reload bridge call). */
    void reload();
}
